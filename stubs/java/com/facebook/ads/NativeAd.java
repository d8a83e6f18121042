// Stand-in for Facebook Audience Network (not served by any registry here): a native ad that loads
// when its placement id is set.
package com.facebook.ads;

import android.content.Context;

import standin.Placeholder;

public class NativeAd implements Ad {
    private final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeAdListener listener) {
        Placeholder.load(placementId, () -> listener.onAdLoaded(this), () -> listener.onError(this, new AdError("No fill")));
    }

    /**
     * Fixed text here; the real SDK returns the advertiser of the ad it loaded.
     */
    public String getAdvertiserName() {
        return "Facebook native ad";
    }

    public static class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeAdListener build() {
            return listener;
        }
    }
}
