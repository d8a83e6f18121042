/*
 * Creates a Google AdMob banner in the given container and, through its listener, swaps in a
 * Facebook banner when the Google request fails; both ids come from UduWAAdsId.
 */
package com.quatetia.urdustickersforwhatsapp.util;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.quatetia.urdustickersforwhatsapp.model.UduWAAdsId;

/**
 * Fills a container with a Google banner, or with a Facebook banner when Google's fails to load.
 */
public class UduWABannerAdLoader {

    public static void build(Activity activity, RelativeLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(UduWAAdsId.getSingleton().getGoogleAdMobBannerId());
        // The listener is set before loadAd so that a failure of this request reaches it.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                // Removes the failed Google view before the Facebook view takes its place. No
                // listener is set on the Facebook banner, so if it fails the container stays
                // empty.
                container.removeAllViews();
                com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(activity,
                        UduWAAdsId.getSingleton().getFbBannerId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                container.addView(fbAdView);
                fbAdView.loadAd();
            }
        });
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
