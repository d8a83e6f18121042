// Stand-in for Google Mobile Ads (not served by any registry here): a banner that shows a plain
// labelled placeholder when its unit id is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.Placeholder;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored here; the real banner keeps the size and refuses to load without one.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Placeholder.load(adUnitId, () -> {
            addView(Placeholder.label(getContext(), "Google banner ad", 0xFF1A237E));
            adListener.onAdLoaded();
        }, () -> adListener.onAdFailedToLoad(new LoadAdError("No fill")));
    }
}
