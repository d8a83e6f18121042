// Stand-in for StartApp SDK (not served by any registry here): a displayed ad.
package com.startapp.sdk.adsbase;

public class Ad {
}
