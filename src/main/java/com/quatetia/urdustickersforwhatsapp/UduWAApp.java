/*
 * Parses the bundled contents.json on the first getStickerPacks call and keeps the packs in a list
 * that both the screens and the sticker provider read. Each pack's sticker list already holds ad
 * placeholders when it is cached. onCreate publishes the instance, so getInstance returns null
 * until the platform has created the Application. Loading is synchronized, and the list is kept
 * only when parsing succeeds; a failure throws and leaves the cache null, so the next call tries
 * again.
 */
package com.quatetia.urdustickersforwhatsapp;

import android.app.Application;

import com.quatetia.urdustickersforwhatsapp.model.UduWASticker;
import com.quatetia.urdustickersforwhatsapp.model.UduWAStickerPack;
import com.quatetia.urdustickersforwhatsapp.util.UduWAAdPlacer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Loads the sticker packs once from the assets' contents.json. Each pack folder in the assets is
 * named after the pack's identifier.
 */
public class UduWAApp extends Application {

    // Ad cells in a pack's sticker grid: after the first three stickers, then every six.
    public static final int STICKER_AD_START_POS = 3;
    public static final int STICKER_AD_INTERVAL = 6;

    private static UduWAApp instance;
    private List<UduWAStickerPack> stickerPacks;

    public static UduWAApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public synchronized List<UduWAStickerPack> getStickerPacks() {
        if (stickerPacks == null) {
            stickerPacks = loadStickerPacks();
        }
        return stickerPacks;
    }

    /**
     * Linear scan that returns null for an unknown or null identifier. Every cached entry needs an
     * identifier, because an entry without one would throw here.
     */
    public UduWAStickerPack getStickerPack(String identifier) {
        for (UduWAStickerPack stickerPack : getStickerPacks()) {
            if (stickerPack.getIdentifier().equals(identifier)) {
                return stickerPack;
            }
        }
        return null;
    }

    private List<UduWAStickerPack> loadStickerPacks() {
        List<UduWAStickerPack> packs = new ArrayList<>();
        try (InputStream inputStream = getAssets().open("contents.json")) {
            // The \\A delimiter makes next() return the whole stream as one token; an empty file
            // throws instead, and the catch below turns that into IllegalStateException.
            String contents = new Scanner(inputStream, "UTF-8").useDelimiter("\\A").next();
            JSONArray jsonPacks = new JSONObject(contents).getJSONArray("sticker_packs");
            for (int i = 0; i < jsonPacks.length(); i++) {
                JSONObject jsonPack = jsonPacks.getJSONObject(i);
                JSONArray jsonStickers = jsonPack.getJSONArray("stickers");
                List<UduWASticker> stickers = new ArrayList<>();
                for (int j = 0; j < jsonStickers.length(); j++) {
                    stickers.add(new UduWASticker(jsonStickers.getJSONObject(j).getString("image_file")));
                }
                // Ads go into the list the pack keeps, so a pack of 10 stickers stores 12 entries,
                // with placeholders at indexes 3 and 10.
                new UduWAAdPlacer<>(STICKER_AD_START_POS, 1, STICKER_AD_INTERVAL).placeAds(stickers, new UduWASticker(1));
                packs.add(new UduWAStickerPack(jsonPack.getString("identifier"), jsonPack.getString("name"),
                        jsonPack.getString("publisher"), jsonPack.getString("tray_image_file"), stickers));
            }
        } catch (Exception e) {
            throw new IllegalStateException("contents.json could not be read", e);
        }
        return packs;
    }
}
