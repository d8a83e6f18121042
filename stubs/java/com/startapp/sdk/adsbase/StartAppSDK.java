// Stand-in for StartApp SDK (not served by any registry here): SDK entry point that remembers whether an app id was given.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    private static boolean initialized;

    private StartAppSDK() {
    }

    public static void init(Context context, String appId) {
        initialized = appId != null && !appId.isEmpty();
    }

    static boolean isInitialized() {
        return initialized;
    }
}
