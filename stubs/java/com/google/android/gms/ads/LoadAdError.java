// Stand-in for Google Mobile Ads (not served by any registry here): why an ad failed to load.
package com.google.android.gms.ads;

public class LoadAdError {
    /**
     * Carries only a message; the Google Mobile Ads class also gives a code and a domain.
     */
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
