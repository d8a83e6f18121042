// Stand-in for Google Mobile Ads (not served by any registry here): a loaded native ad.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {

    public String getHeadline() {
        // Always this fixed text, not the headline of a served ad.
        return "Google native ad";
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
