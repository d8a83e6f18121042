/*
 * Builds the home screen: every pack in one list with ad rows inserted, and a second list that
 * starts empty and that onResume fills with the packs WhatsApp reports as added. A tap on a row of
 * either list opens UduWAShowStickerActivity and passes the pack's identifier as the
 * "stickerIdentifier" extra. The StartApp SDK is initialized first, using the id held in
 * UduWAAdsId.
 */
package com.quatetia.urdustickersforwhatsapp.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatetia.urdustickersforwhatsapp.R;
import com.quatetia.urdustickersforwhatsapp.UduWAApp;
import com.quatetia.urdustickersforwhatsapp.adapters.UduWARcvMyStickerPacksAdapter;
import com.quatetia.urdustickersforwhatsapp.adapters.UduWARcvStickerPacksAdapter;
import com.quatetia.urdustickersforwhatsapp.model.UduWAAdsId;
import com.quatetia.urdustickersforwhatsapp.model.UduWAStickerPack;
import com.quatetia.urdustickersforwhatsapp.stickers.UduWAWhitelistCheck;
import com.quatetia.urdustickersforwhatsapp.util.UduWAAdPlacer;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every sticker pack, and above them the packs already added to WhatsApp. Both lists hold
 * native-ad rows (item type 1).
 */
public class UduWAMainActivity extends AppCompatActivity implements UduWARcvStickerPacksAdapter.RcvStickerPacksHolderListener,
        UduWARcvMyStickerPacksAdapter.RcvMyStickerPacksHolderListener {

    /**
     * With a start of 2 and an interval of 4, five packs become pack, pack, ad, pack, pack, pack.
     * A second ad at index 7 appears only once there are seven packs, because an ad is never added
     * last.
     */
    public static final int AD_START_POS = 2;
    public static final int AD_INTERVAL = 4;

    UduWARcvStickerPacksAdapter stickerPacksAdapter;
    UduWARcvMyStickerPacksAdapter myStickerPacksAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.urdactivity_main);

        StartAppSDK.init(this, UduWAAdsId.getSingleton().getStartAppId());

        // The list is copied because placeAds inserts into whatever list it is given, and the
        // cached list must hold only real packs for getStickerPack and the provider.
        List<UduWAStickerPack> stickerPacks = new ArrayList<>(UduWAApp.getInstance().getStickerPacks());
        new UduWAAdPlacer<>(AD_START_POS, 1, AD_INTERVAL).placeAds(stickerPacks, new UduWAStickerPack(1));

        RecyclerView rcvStickerPacks = findViewById(R.id.rcvStickerPacks);
        rcvStickerPacks.setLayoutManager(new LinearLayoutManager(this));
        stickerPacksAdapter = new UduWARcvStickerPacksAdapter(this, stickerPacks, this);
        rcvStickerPacks.setAdapter(stickerPacksAdapter);

        RecyclerView rcvMyStickerPacks = findViewById(R.id.rcvMyStickerPacks);
        rcvMyStickerPacks.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; onResume supplies both the packs and the ad positions.
        myStickerPacksAdapter = new UduWARcvMyStickerPacksAdapter(this, new ArrayList<>(), this);
        rcvMyStickerPacks.setAdapter(myStickerPacksAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A pack added to WhatsApp while this screen was paused joins the second list, and the
        // first list's add icons are checked again.
        for (UduWAStickerPack stickerPack : UduWAApp.getInstance().getStickerPacks()) {
            // Makes one provider query per pack, on the main thread, on every resume.
            if (UduWAWhitelistCheck.isWhitelisted(this, stickerPack.getIdentifier())) {
                myStickerPacksAdapter.addItem(stickerPack, AD_START_POS, AD_INTERVAL);
            }
        }
        stickerPacksAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(UduWAStickerPack sticker, int pos) {
        openStickerPack(sticker);
    }

    @Override
    public void onMyStickerItemClick(UduWAStickerPack sticker, int pos) {
        openStickerPack(sticker);
    }

    /**
     * Both lists open a pack in the same way.
     */
    private void openStickerPack(UduWAStickerPack stickerPack) {
        Intent intent = new Intent(this, UduWAShowStickerActivity.class);
        intent.putExtra("stickerIdentifier", stickerPack.getIdentifier());
        startActivity(intent);
    }
}
