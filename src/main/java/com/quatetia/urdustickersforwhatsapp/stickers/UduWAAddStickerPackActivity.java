/*
 * Sends WhatsApp's enable-sticker-pack intent for a pack and reports in a toast when WhatsApp is
 * missing or refuses the pack.
 */
package com.quatetia.urdustickersforwhatsapp.stickers;

import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quatetia.urdustickersforwhatsapp.R;
import com.quatetia.urdustickersforwhatsapp.activities.UduWAShowStickerActivity;
import com.quatetia.urdustickersforwhatsapp.util.UduWAToasty;

/**
 * Base of the screens that add a pack to WhatsApp. WhatsApp reads the pack through this app's
 * content provider.
 */
public abstract class UduWAAddStickerPackActivity extends AppCompatActivity {

    /**
     * Request code that ties the result in onActivityResult to the intent sent by
     * addStickerPackToWhatsApp.
     */
    private static final int ADD_PACK = 200;

    protected void addStickerPackToWhatsApp(String identifier, String stickerPackName) {
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra(UduWAShowStickerActivity.EXTRA_STICKER_PACK_ID, identifier);
        intent.putExtra(UduWAShowStickerActivity.EXTRA_STICKER_PACK_AUTHORITY, UduWAStickerContentProvider.AUTHORITY);
        intent.putExtra(UduWAShowStickerActivity.EXTRA_STICKER_PACK_NAME, stickerPackName);
        // No activity handles the action, which here means WhatsApp is absent; starting the intent
        // anyway would throw ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) == null) {
            UduWAToasty.info(this, getString(R.string.whatsapp_not_installed), Toast.LENGTH_LONG, true).show();
            return;
        }
        startActivityForResult(intent, ADD_PACK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancel that carries data counts as a failure; a cancel with no data shows
        // nothing. The validation_error extra, when present, is the message shown; otherwise a
        // generic string is used.
        if (requestCode == ADD_PACK && resultCode == RESULT_CANCELED && data != null) {
            String error = data.getStringExtra("validation_error");
            UduWAToasty.info(this, error == null ? getString(R.string.add_pack_failed) : error, Toast.LENGTH_LONG, true).show();
        }
    }
}
