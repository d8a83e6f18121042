// Stand-in for WhatsApp (not installed here): the activity for the add-sticker-pack intent. It reads
// the pack's stickers and their files through the app's provider, refuses a pack of fewer than three
// stickers, and records the pack.
package com.whatsapp;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public class EnableStickerPackActivity extends Activity {
    public static final String ACTION = "com.whatsapp.intent.action.ENABLE_STICKER_PACK";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String authority = getIntent().getStringExtra("sticker_pack_authority");
        String identifier = getIntent().getStringExtra("sticker_pack_id");
        Uri pack = new Uri.Builder().scheme("content").authority(authority).build();
        int stickers = 0;
        try (Cursor cursor = getContentResolver().query(pack.buildUpon().appendPath("stickers").appendPath(identifier).build(), null, null, null, null)) {
            while (cursor.moveToNext()) {
                Uri file = pack.buildUpon().appendPath("stickers_asset").appendPath(identifier).appendPath(cursor.getString(0)).build();
                try (AssetFileDescriptor descriptor = getContentResolver().openAssetFileDescriptor(file, "r")) {
                    // A sticker counts when its asset opens with a non-zero length; unlike
                    // WhatsApp, there is no upper limit and no check of image format, size or tray
                    // icon.
                    stickers += descriptor.getLength() > 0 ? 1 : 0;
                }
            }
        } catch (Exception e) {
            // A null cursor or any failure to query or open a file counts as no stickers, so the
            // pack is refused.
            stickers = 0;
        }
        if (stickers < 3) {
            setResult(RESULT_CANCELED, new Intent().putExtra("validation_error", "A sticker pack needs at least 3 stickers"));
        } else {
            StickerWhitelistProvider.record(this, authority, identifier);
            setResult(RESULT_OK);
        }
        finish();
    }
}
