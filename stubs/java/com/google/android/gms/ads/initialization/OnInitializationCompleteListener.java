// Stand-in for Google Mobile Ads (not served by any registry here): callback for SDK initialisation.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
