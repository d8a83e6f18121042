// Stand-in for Google Mobile Ads (not served by any registry here): banner size.
package com.google.android.gms.ads;

public enum AdSize {
    BANNER
}
