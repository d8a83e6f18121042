/*
 * Checks the main screen's two pack lists: the full list with its native ad row, and the list of
 * packs already added to WhatsApp. Pack 2 is then added by building EnableStickerPackActivity, and
 * after a pause and resume of the main screen the pack must appear in the second list with the
 * tick icon in both. The test ends by tapping that pack and checking that the viewer intent
 * carries its identifier.
 */
package com.quatetia.urdustickersforwhatsapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatetia.urdustickersforwhatsapp.R;
import com.quatetia.urdustickersforwhatsapp.UduWAHost;
import com.quatetia.urdustickersforwhatsapp.model.UduWAAdsId;
import com.quatetia.urdustickersforwhatsapp.stickers.UduWAStickerContentProvider;
import com.whatsapp.EnableStickerPackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UduWAMainActivityTest {

    /**
     * Returns the drawable resource the row's ivAdd icon was created from, or 0 when the row has
     * no holder yet or no ivAdd, so it can be polled inside idleUntil while rows are still being
     * laid out.
     */
    private static int icon(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        ImageView ivAdd = holder == null ? null : holder.itemView.findViewById(R.id.ivAdd);
        return ivAdd == null ? 0 : shadowOf(ivAdd.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsThePacksAndTheAddedOnesAndOpensAPack() throws Exception {
        UduWAHost.setUp(true);
        // A non-empty Google native id lets the ad row fill, as checked at position 2.
        UduWAAdsId.getSingleton().setGoogleNativeAd("g");
        ActivityController<UduWAMainActivity> controller = Robolectric.buildActivity(UduWAMainActivity.class).setup();
        UduWAMainActivity main = controller.get();
        RecyclerView all = main.findViewById(R.id.rcvStickerPacks);
        RecyclerView mine = main.findViewById(R.id.rcvMyStickerPacks);
        ImageView preview = all.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivStickerPrev3);
        // The lists load asynchronously, so this waits until the first row's third preview has an
        // image before anything is counted.
        assertTrue(UduWAHost.idleUntil(() -> preview.getDrawable() != null));

        // Four rows with the ad row at position 2 (view type 1); "Urdu Poetry" at position 1 is
        // the pack with identifier 2.
        assertEquals(4, all.getAdapter().getItemCount());
        assertEquals(1, all.getAdapter().getItemViewType(2));
        TextView tvPackName = all.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvPackName);
        TextView tvSize = all.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvSize);
        assertEquals("Urdu Poetry", tvPackName.getText().toString());
        assertEquals("1 Kb", tvSize.getText().toString());
        assertEquals(R.drawable.ocnadd, icon(all, 1));
        assertEquals(0, mine.getAdapter().getItemCount());
        // A freshly created ad holder bound to position 2 must fill with the native ad as well,
        // not only the holder the list made itself.
        RecyclerView.ViewHolder holder = all.getAdapter().createViewHolder(all, 1);
        all.getAdapter().bindViewHolder(holder, 2);
        assertTrue(UduWAHost.idleUntil(() -> UduWAHost.texts(holder.itemView).equals("  Google native ad\n")));

        Robolectric.buildActivity(EnableStickerPackActivity.class, new Intent(EnableStickerPackActivity.ACTION)
                .putExtra("sticker_pack_id", "2")
                .putExtra("sticker_pack_authority", UduWAStickerContentProvider.AUTHORITY)).setup();
        // The main screen only sees the newly added pack after this pause and resume.
        controller.pause().resume();

        // Row 1 is pack 2, so once it is added the icon changes to ocnright in both lists and the
        // added list gains exactly one row.
        assertTrue(UduWAHost.idleUntil(() -> icon(mine, 0) == R.drawable.ocnright));
        assertEquals(R.drawable.ocnright, icon(all, 1));
        assertEquals(1, mine.getAdapter().getItemCount());
        all.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UduWAShowStickerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("stickerIdentifier"));
    }
}
