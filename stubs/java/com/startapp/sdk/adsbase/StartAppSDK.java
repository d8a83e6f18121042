// Stand-in for StartApp (not served by any registry here): remembers whether an app id was given.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    static boolean initialized;

    public static void init(Context context, String appId) {
        // Only records whether the id is non-empty; nothing is contacted or checked with the
        // service.
        initialized = appId != null && !appId.isEmpty();
    }
}
