/*
 * Holds one pack's identifier, name, publisher, tray image file and sticker list, plus an item
 * type that is 0 for packs built from data.
 */
package com.quatetia.urdustickersforwhatsapp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A sticker pack from the assets, or an ad placeholder when its item type is 1.
 */
public class UduWAStickerPack {

    private String identifier;
    private String name;
    private String publisher;
    private String trayImageFile;
    /**
     * The initializer runs for both constructors. An ad placeholder therefore gets an empty list
     * while its other fields stay null, and the five-argument constructor replaces the list with
     * the one given.
     */
    private List<UduWASticker> stickers = new ArrayList<>();
    private final int itemType;

    public UduWAStickerPack(String identifier, String name, String publisher, String trayImageFile, List<UduWASticker> stickers) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        // Keeps the caller's list itself, so later changes to that list show up here.
        this.stickers = stickers;
        this.itemType = 0;
    }

    public UduWAStickerPack(int itemType) {
        this.itemType = itemType;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getTrayImageFile() {
        return trayImageFile;
    }

    /**
     * The pack's list as shown, ad placeholders (item type 1) included.
     */
    public List<UduWASticker> getStickers() {
        return stickers;
    }

    public int getItemType() {
        return itemType;
    }
}
