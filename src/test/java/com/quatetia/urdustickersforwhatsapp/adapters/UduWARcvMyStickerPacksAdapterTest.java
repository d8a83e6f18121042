/*
 * Checks that UduWARcvMyStickerPacksAdapter.addItem keeps its ad rows at fixed indexes and never
 * lists a pack identifier twice. Seven distinct packs are added, each followed by a second add of
 * p1. The result must have ad rows (item type 1) at indexes 2 and 7, seven real packs, and the
 * newest pack first.
 */
package com.quatetia.urdustickersforwhatsapp.adapters;

import static org.junit.Assert.assertEquals;

import com.quatetia.urdustickersforwhatsapp.model.UduWAStickerPack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UduWARcvMyStickerPacksAdapterTest {

    @Test
    public void addedPacksKeepTheAdRowsInTheirSlotsAndAreListedOnce() {
        List<UduWAStickerPack> packs = new ArrayList<>();
        UduWARcvMyStickerPacksAdapter adapter = new UduWARcvMyStickerPacksAdapter(RuntimeEnvironment.getApplication(), packs, null);
        for (int i = 1; i <= 7; i++) {
            adapter.addItem(new UduWAStickerPack("p" + i, "Pack " + i, "", "", null), 2, 4);
            // p1 is added again every round, and the adapter must never make a second entry for
            // it.
            adapter.addItem(new UduWAStickerPack("p1", "Pack 1", "", "", null), 2, 4);
        }

        List<Integer> ads = new ArrayList<>();
        for (int i = 0; i < packs.size(); i++) {
            if (packs.get(i).getItemType() == 1) {
                ads.add(i);
            }
        }
        // Nine entries in all: seven packs plus ad rows at indexes 2 and 7.
        assertEquals(List.of(2, 7), ads);
        assertEquals(7, adapter.getItemCountWithoutAd());
        // New packs go to the top, so the last one added, p7, is at index 0.
        assertEquals("p7", packs.get(0).getIdentifier());
    }
}
