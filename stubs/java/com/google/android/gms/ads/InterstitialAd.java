// Stand-in for Google Mobile Ads (not served by any registry here): a full-screen ad that loads when
// its unit id is set and, shown, reports opened then closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import standin.Placeholder;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Ignores the request and fills on any non-empty unit id, with no network fetch as in
        // Google Mobile Ads.
        Placeholder.load(adUnitId, () -> {
            loaded = true;
            adListener.onAdLoaded();
        }, () -> adListener.onAdFailedToLoad(new LoadAdError("No fill")));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Handler handler = new Handler(Looper.getMainLooper());
            // Closed is posted straight after opened, with no ad on screen and no wait for the
            // user to close it as in the real SDK.
            handler.post(adListener::onAdOpened);
            handler.post(adListener::onAdClosed);
        }
    }
}
