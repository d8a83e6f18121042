// Stand-in for Google Mobile Ads (not served by any registry here): the view that holds a native ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    /**
     * Empty here, and setNativeAd only paints the background, whereas the real view registers this
     * view and binds the ad's assets to it.
     */
    public void setHeadlineView(View headlineView) {
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        setBackgroundColor(0xFF1A237E);
    }
}
