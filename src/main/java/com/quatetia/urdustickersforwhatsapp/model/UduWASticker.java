/*
 * Holds a sticker's image file name and an item type that separates a real sticker (0) from an ad
 * slot.
 */
package com.quatetia.urdustickersforwhatsapp.model;

/**
 * One sticker of a pack, or an ad placeholder when its item type is 1.
 */
public class UduWASticker {

    private String imageFile;
    private final int itemType;

    public UduWASticker(String imageFile) {
        this.imageFile = imageFile;
        this.itemType = 0;
    }

    /**
     * Leaves imageFile null, so an ad slot has no file.
     */
    public UduWASticker(int itemType) {
        this.itemType = itemType;
    }

    public String getImageFile() {
        return imageFile;
    }

    public int getItemType() {
        return itemType;
    }
}
