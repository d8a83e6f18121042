// Stand-in for Facebook Audience Network (not served by any registry here): callbacks for full-screen ads.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
