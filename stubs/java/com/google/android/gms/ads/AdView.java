// Stand-in for Google Mobile Ads (not served by any registry here): a banner that shows a plain
// labelled placeholder when its unit id is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId != null && !adUnitId.isEmpty()) {
                TextView label = new TextView(getContext());
                label.setText("Google banner ad");
                label.setTextColor(0xFFFFFFFF);
                label.setBackgroundColor(0xFF1A237E);
                label.setGravity(Gravity.CENTER);
                addView(label);
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(new LoadAdError("No fill"));
            }
        });
    }
}
