/*
 * Mutates the given list in place and inserts the single placeholder object at every ad slot, so
 * all slots share one instance.
 */
package com.quatetia.urdustickersforwhatsapp.util;

import java.util.List;

/**
 * Inserts ad entries into a list: adCount ads at adStartPos, then again after every adInterval
 * items, so the i-th slot starts at adStartPos + i * (adInterval + adCount). An ad is placed only
 * before an item, never at the end of the list.
 */
public class UduWAAdPlacer<T> {

    private final int adStartPos;
    private final int adCount;
    private final int adInterval;

    public UduWAAdPlacer(int adStartPos, int adCount, int adInterval) {
        this.adStartPos = adStartPos;
        this.adCount = adCount;
        this.adInterval = adInterval;
    }

    public <E extends T> void placeAds(List<E> items, E adItem) {
        // pos is compared with the current size. With start 3, count 1, interval 6 and 10 items:
        // an ad goes in at 3 (size 11), then at 10 (size 12), and pos 17 ends the loop.
        for (int pos = adStartPos; pos < items.size(); pos += adInterval + adCount) {
            for (int i = 0; i < adCount; i++) {
                items.add(pos + i, adItem);
            }
        }
    }
}
