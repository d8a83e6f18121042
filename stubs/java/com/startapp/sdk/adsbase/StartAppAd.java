// Stand-in for StartApp SDK (not served by any registry here): full-screen ad shown only after init with an app id.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppAd {
    private final Context context;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public boolean showAd(final AdDisplayListener listener) {
        final Ad ad = new Ad();
        Handler handler = new Handler(Looper.getMainLooper());
        if (!StartAppSDK.isInitialized()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.adNotDisplayed(ad);
                    }
                }
            });
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.adDisplayed(ad);
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.adHidden(ad);
                }
            }
        });
        return true;
    }
}
