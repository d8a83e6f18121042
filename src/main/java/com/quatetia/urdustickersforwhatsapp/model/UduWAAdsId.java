/*
 * A single, eagerly created holder of ad network ids and an update flag. Its setters fill it, and
 * any screen reads it through getSingleton.
 */
package com.quatetia.urdustickersforwhatsapp.model;

/**
 * Ad unit ids fetched by the splash screen, held for the screens that follow.
 */
public class UduWAAdsId {

    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static final UduWAAdsId singleton = new UduWAAdsId();

    /**
     * Every id starts as an empty string, so the getters return non-null values until a setter
     * stores null.
     */
    private String googleAdMobAppId = "";
    private String googleAdMobBannerId = "";
    private String googleAdMobInterstitialId = "";
    private String googleNativeAd = "";
    private String fbNativeId = "";
    private String fbBannerId = "";
    private String fbInterstitial = "";
    private String startAppId = "";
    /**
     * False until setUpdateAvailable(true) is called.
     */
    private boolean updateAvailable;

    private UduWAAdsId() {
    }

    public static UduWAAdsId getSingleton() {
        return singleton;
    }

    public String getGoogleAdMobAppId() {
        return googleAdMobAppId;
    }

    /**
     * Setters overwrite without checks, and because every caller shares this one object, a new
     * value replaces what all later readers see.
     */
    public void setGoogleAdMobAppId(String googleAdMobAppId) {
        this.googleAdMobAppId = googleAdMobAppId;
    }

    public String getGoogleAdMobBannerId() {
        return googleAdMobBannerId;
    }

    public void setGoogleAdMobBannerId(String googleAdMobBannerId) {
        this.googleAdMobBannerId = googleAdMobBannerId;
    }

    public String getGoogleAdMobInterstitialId() {
        return googleAdMobInterstitialId;
    }

    public void setGoogleAdMobInterstitialId(String googleAdMobInterstitialId) {
        this.googleAdMobInterstitialId = googleAdMobInterstitialId;
    }

    public String getGoogleNativeAd() {
        return googleNativeAd;
    }

    public void setGoogleNativeAd(String googleNativeAd) {
        this.googleNativeAd = googleNativeAd;
    }

    public String getFbNativeId() {
        return fbNativeId;
    }

    public void setFbNativeId(String fbNativeId) {
        this.fbNativeId = fbNativeId;
    }

    public String getFbBannerId() {
        return fbBannerId;
    }

    public void setFbBannerId(String fbBannerId) {
        this.fbBannerId = fbBannerId;
    }

    public String getFbInterstitial() {
        return fbInterstitial;
    }

    public void setFbInterstitial(String fbInterstitial) {
        this.fbInterstitial = fbInterstitial;
    }

    public String getStartAppId() {
        return startAppId;
    }

    public void setStartAppId(String startAppId) {
        this.startAppId = startAppId;
    }

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    public void setUpdateAvailable(boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
    }
}
