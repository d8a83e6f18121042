/*
 * Builds a query URI for WhatsApp's whitelist provider that names this app's provider authority
 * and the pack, then reads a single integer answer.
 */
package com.quatetia.urdustickersforwhatsapp.stickers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Asks WhatsApp's whitelist provider whether it has added a pack of this app's.
 */
public class UduWAWhitelistCheck {

    private static final String WHITELIST_AUTHORITY = "com.whatsapp.provider.sticker_whitelist_check";

    /**
     * False when WhatsApp is not installed, since then its provider does not answer.
     */
    public static boolean isWhitelisted(Context context, String identifier) {
        Uri uri = new Uri.Builder().scheme("content").authority(WHITELIST_AUTHORITY).appendPath("is_whitelisted")
                .appendQueryParameter("authority", UduWAStickerContentProvider.AUTHORITY)
                .appendQueryParameter("identifier", identifier)
                .build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            // A null cursor, an empty cursor or a result other than 1 all give false, and a cursor
            // without the result column throws IllegalArgumentException. The try-with-resources
            // closes the cursor and skips the close when the cursor is null.
            return cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        }
    }
}
