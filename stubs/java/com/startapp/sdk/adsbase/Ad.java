// Stand-in for StartApp (not served by any registry here): an ad.
package com.startapp.sdk.adsbase;

public class Ad {
}
