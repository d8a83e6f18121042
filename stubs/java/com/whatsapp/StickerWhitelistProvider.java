// Stand-in for WhatsApp (not installed here): its sticker whitelist provider, answering 1 for a pack
// that EnableStickerPackActivity recorded and 0 otherwise.
package com.whatsapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

public class StickerWhitelistProvider extends ContentProvider {
    public static final String AUTHORITY = "com.whatsapp.provider.sticker_whitelist_check";

    static Set<String> addedPacks(Context context) {
        // Copied because the set SharedPreferences returns must not be modified in place.
        return new HashSet<>(context.getSharedPreferences("whatsapp", Context.MODE_PRIVATE).getStringSet("packs", new HashSet<>()));
    }

    static void record(Context context, String authority, String identifier) {
        Set<String> packs = addedPacks(context);
        packs.add(authority + "/" + identifier);
        context.getSharedPreferences("whatsapp", Context.MODE_PRIVATE).edit().putStringSet("packs", packs).apply();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
        // Ignores the path, projection and selection; only the two query parameters matter, and a
        // missing one becomes the text null in the key.
        String pack = uri.getQueryParameter("authority") + "/" + uri.getQueryParameter("identifier");
        cursor.addRow(new Object[]{addedPacks(getContext()).contains(pack) ? 1 : 0});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
