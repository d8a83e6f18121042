/*
 * A single static helper that places the Audience Network SDK's setup behind the SDK's own
 * isInitialized check.
 */
package com.quatetia.urdustickersforwhatsapp.util;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

public class UduWAAudienceNetworkInitializeHelper {

    /**
     * Initializes the Audience Network SDK once, before any Facebook ad is requested.
     */
    public static void initialize(Context context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.initialize(context);
        }
    }
}
