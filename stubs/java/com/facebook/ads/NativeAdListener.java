// Stand-in for Facebook Audience Network (not served by any registry here): callbacks for native ads.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
}
