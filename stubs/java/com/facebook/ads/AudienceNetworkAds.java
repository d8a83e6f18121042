// Stand-in for Facebook Audience Network (not served by any registry here): the SDK's init flag.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static void initialize(Context context) {
        // Marks the SDK ready at once, unlike the asynchronous real setup.
        initialized = true;
    }
}
