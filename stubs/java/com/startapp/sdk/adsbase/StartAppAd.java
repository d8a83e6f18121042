// Stand-in for StartApp (not served by any registry here): a full-screen ad that shows only once the
// SDK is initialised with an app id, and otherwise reports that it was not displayed.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    public boolean showAd(AdDisplayListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (!StartAppSDK.initialized) {
            handler.post(() -> listener.adNotDisplayed(this));
            return false;
        }
        // Needs no loaded ad and reports hidden at once after displayed, with no ad shown and no
        // wait for the user to close it as in StartApp.
        handler.post(() -> listener.adDisplayed(this));
        handler.post(() -> listener.adHidden(this));
        return true;
    }
}
