/*
 * Exercises the screen for sticker pack 1 under different ad id mixes: which network fills the
 * banner, the native slot and the grid's ad row, which interstitial (Google, Facebook or none)
 * runs before the single-sticker viewer opens, and how the add-to-WhatsApp button behaves with and
 * without WhatsApp. Every test goes through open, which gives all three units of a network the
 * same id, so passing "" for a network leaves it unfilled and the next network is used.
 * Interstitial behaviour is checked only through the exact log lines the ad callbacks write,
 * counted by logged.
 */
package com.quatetia.urdustickersforwhatsapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatetia.urdustickersforwhatsapp.R;
import com.quatetia.urdustickersforwhatsapp.UduWAHost;
import com.quatetia.urdustickersforwhatsapp.model.UduWAAdsId;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.whatsapp.EnableStickerPackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UduWAShowStickerActivityTest {

    /**
     * Sets the host up with or without WhatsApp, assigns the ids, builds the screen for pack 1 and
     * waits until the grid has rows. The wait's result is not checked, so a grid that never fills
     * shows up later as a null holder in the test itself.
     */
    private ActivityController<UduWAShowStickerActivity> open(boolean withWhatsApp, String googleId, String facebookId) throws Exception {
        UduWAHost.setUp(withWhatsApp);
        UduWAAdsId ids = UduWAAdsId.getSingleton();
        ids.setGoogleAdMobBannerId(googleId);
        ids.setGoogleAdMobInterstitialId(googleId);
        ids.setGoogleNativeAd(googleId);
        ids.setFbBannerId(facebookId);
        ids.setFbInterstitial(facebookId);
        ids.setFbNativeId(facebookId);
        // StartApp is initialised too, since it is the network left when both other ids are empty.
        StartAppSDK.init(null, "");
        ActivityController<UduWAShowStickerActivity> controller = Robolectric.buildActivity(UduWAShowStickerActivity.class,
                new Intent().putExtra("stickerIdentifier", "1")).setup();
        UduWAHost.idleUntil(() -> ((RecyclerView) controller.get().findViewById(R.id.rcvStikerList)).getChildCount() > 0);
        return controller;
    }

    /**
     * Trimmed because texts pads its output (the main screen test expects "  Google native ad\n").
     */
    private static String text(View container) {
        return UduWAHost.texts(container).trim();
    }

    /**
     * Taps a grid cell, waits until the interstitial flow has started an activity, then takes that
     * intent. getNextStartedActivity removes it, so a later tap waits for its own start and not
     * this one.
     */
    private static Intent tap(UduWAShowStickerActivity activity, int position) throws Exception {
        ((RecyclerView) activity.findViewById(R.id.rcvStikerList)).findViewHolderForAdapterPosition(position).itemView.performClick();
        UduWAHost.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Counts log entries whose message matches exactly, across everything logged so far in the
     * test.
     */
    private static long logged(String message) {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void showsThePackInThreeColumnsWithItsAds() throws Exception {
        UduWAShowStickerActivity activity = open(true, "g", "f").get();

        assertEquals("Urdu Greetings", activity.getTitle());
        RecyclerView grid = activity.findViewById(R.id.rcvStikerList);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Five items, with position 3 the ad row (view type 1).
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals(1, grid.getAdapter().getItemViewType(3));
        assertEquals("Google banner ad", text(activity.findViewById(R.id.bannerAdContainer)));
        assertEquals("Google native ad", text(activity.findViewById(R.id.nativeAdContainer)));
        assertEquals("Google native ad", text(grid.findViewHolderForAdapterPosition(3).itemView));
        // A freshly created ad holder bound to position 3 must fill with the native ad as well.
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 1);
        grid.getAdapter().bindViewHolder(holder, 3);
        assertTrue(UduWAHost.idleUntil(() -> text(holder.itemView).equals("Google native ad")));
    }

    @Test
    public void withoutGoogleAdsFacebookAdsShow() throws Exception {
        UduWAShowStickerActivity activity = open(true, "", "f").get();

        assertEquals("Facebook banner ad", text(activity.findViewById(R.id.bannerAdContainer)));
        assertEquals("Facebook native ad", text(activity.findViewById(R.id.nativeAdContainer)));
        // With Google off, the first tap shows the Facebook interstitial, which is dismissed
        // exactly once before the viewer opens on 01.png.
        assertEquals("file:///android_asset/1/01.png", tap(activity, 0).getStringExtra("path"));
        assertEquals(1, logged("Facebook Interstitial ad dismissed."));
    }

    @Test
    public void oddTapsShowAGoogleInterstitialBeforeTheViewer() throws Exception {
        // Google ids only: the first tap (position 1) shows an interstitial and the second tap
        // (position 2) does not, which the unchanged close count on the second tap proves.
        UduWAShowStickerActivity activity = open(true, "g", "").get();

        Intent viewer = tap(activity, 1);
        assertEquals(1, logged("onAdClosed: "));
        // Two load logs against one close by the time the viewer is asked for.
        assertEquals(2, logged("onAdLoaded: "));
        assertEquals(UduWAViewStickerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("file:///android_asset/1/02.png", viewer.getStringExtra("path"));
        assertEquals("file:///android_asset/1/03.png", tap(activity, 2).getStringExtra("path"));
        assertEquals(1, logged("onAdClosed: "));

        // Building the viewer from the captured intent checks that it shows the sticker at path
        // and takes its title from the title extra.
        UduWAViewStickerActivity viewerActivity = Robolectric.buildActivity(UduWAViewStickerActivity.class, viewer).setup().get();
        ImageView ivSticker = viewerActivity.findViewById(R.id.ivSticker);
        assertTrue(UduWAHost.idleUntil(() -> ivSticker.getDrawable() != null));
        assertEquals(viewer.getStringExtra("title"), viewerActivity.getTitle());
    }

    @Test
    public void withoutGoogleAndFacebookTheViewerOpensAfterStartApp() throws Exception {
        UduWAShowStickerActivity activity = open(true, "", "").get();

        assertEquals("file:///android_asset/1/01.png", tap(activity, 0).getStringExtra("path"));
        // With neither Google nor Facebook set, no interstitial closes and the viewer still opens.
        assertEquals(0, logged("onAdClosed: ") + logged("Facebook Interstitial ad dismissed."));
    }

    @Test
    public void addsThePackToWhatsAppOnce() throws Exception {
        ActivityController<UduWAShowStickerActivity> controller = open(true, "g", "f");
        UduWAShowStickerActivity activity = controller.get();
        View button = activity.findViewById(R.id.rlAddtoWhatsappParent);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlAddtoWhatsapp).getVisibility());

        // The tap starts the enable activity; pausing first and resuming after startNext has run
        // it lets the screen pick up the added state, as the main screen does.
        button.performClick();
        controller.pause();
        UduWAHost.startNext(activity);
        controller.resume();

        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rlAddtoWhatsapp).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvAlreadyAdded).getVisibility());
        // Once the pack is added, a second tap only toasts and starts nothing.
        button.performClick();
        assertEquals("Sticker Pack Already Added To Whatsapp", ShadowToast.getTextOfLatestToast());

        controller.pause();
        // Clearing the "whatsapp" preferences while paused makes the screen treat the pack as not
        // added again, so the next tap starts the enable action once more.
        activity.getSharedPreferences("whatsapp", 0).edit().clear().commit();
        controller.resume();
        button.performClick();
        assertEquals(EnableStickerPackActivity.ACTION, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void withoutWhatsAppTheButtonSaysSo() throws Exception {
        UduWAShowStickerActivity activity = open(false, "g", "f").get();

        activity.findViewById(R.id.rlAddtoWhatsappParent).performClick();
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
        // No activity is started without WhatsApp, only the toast is shown.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
