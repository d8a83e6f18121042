// Stand-in for Facebook Audience Network (not served by any registry here): banner size.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
