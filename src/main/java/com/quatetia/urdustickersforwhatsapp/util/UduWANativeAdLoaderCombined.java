/*
 * Requests a Google native ad and, only when that fails, a Facebook native ad. Whichever loads is
 * shown as a single TextView, holding either the headline or the advertiser name, that replaces
 * the container's contents. Both ids come from UduWAAdsId, and the two requests run one after the
 * other, never together. When both fail, only log lines remain and the container keeps whatever it
 * held.
 */
package com.quatetia.urdustickersforwhatsapp.util;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quatetia.urdustickersforwhatsapp.R;
import com.quatetia.urdustickersforwhatsapp.model.UduWAAdsId;

/**
 * Fills a container with a Google native ad, or with a Facebook native ad when Google's fails to
 * load. The tag names the caller in the log.
 */
public class UduWANativeAdLoaderCombined {

    public static void build(Context context, LayoutInflater inflater, RelativeLayout container, String tag) {
        AdLoader adLoader = new AdLoader.Builder(context, UduWAAdsId.getSingleton().getGoogleNativeAd())
                .forUnifiedNativeAd(unifiedNativeAd -> {
                    UnifiedNativeAdView adView = new UnifiedNativeAdView(context);
                    // Inflated with attachToRoot false, so it is added to the ad view by hand on
                    // the next lines.
                    TextView tvAdHeadline = (TextView) inflater.inflate(R.layout.urdnative_ad_item, adView, false);
                    tvAdHeadline.setText(unifiedNativeAd.getHeadline());
                    adView.addView(tvAdHeadline);
                    // The headline view is registered before setNativeAd, the order the Google SDK
                    // needs to tie clicks and impressions to the view.
                    adView.setHeadlineView(tvAdHeadline);
                    adView.setNativeAd(unifiedNativeAd);
                    show(container, adView);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);

                        Log.e(tag, "Google native ad failed to load: " + loadAdError.getMessage());
                        // Runs only from this failure callback, so Facebook is asked only after
                        // Google reports an error.
                        loadFacebookNativeAd(context, inflater, container, tag);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private static void loadFacebookNativeAd(Context context, LayoutInflater inflater, RelativeLayout container, String tag) {
        NativeAd nativeAd = new NativeAd(context, UduWAAdsId.getSingleton().getFbNativeId());
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Last fallback: nothing else is tried and the container is left unchanged.
                Log.e(tag, "Facebook native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                TextView tvAdHeadline = (TextView) inflater.inflate(R.layout.urdnative_ad_item, container, false);
                // Reads nativeAd, the local captured by this listener, and shows the advertiser
                // name in the same layout the Google path uses.
                tvAdHeadline.setText(nativeAd.getAdvertiserName());
                show(container, tvAdHeadline);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }).build());
    }

    /**
     * Clearing first keeps a single ad view in the container when the container is reused.
     */
    private static void show(RelativeLayout container, View adView) {
        container.removeAllViews();
        container.addView(adView);
    }
}
