// Stand-in for Google Mobile Ads (not served by any registry here): marker for the initialisation status.
package com.google.android.gms.ads.initialization;

/**
 * Declares no methods, unlike the Google Mobile Ads interface, which reports each adapter's
 * status.
 */
public interface InitializationStatus {
}
