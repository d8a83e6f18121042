/*
 * Shows one sticker pack's stickers in a three-column grid, lets the user add the pack to
 * WhatsApp, and puts an interstitial ad in front of every other sticker tap before opening that
 * sticker. onCreate looks up the pack by the id in the launching intent, connects the grid adapter
 * so that taps reach onItemClick, and starts loading a Google interstitial; if that load fails, a
 * Facebook interstitial is loaded instead. onItemClick saves the tapped path in imageFile and uses
 * the parity of clickCount to choose between showing an ad and opening the sticker directly. Every
 * ad-close path and the direct path end in performActionAfterAd, which opens the viewer. The add
 * button's enabled flag, refreshed from the whitelist check in onCreate and onResume, decides
 * whether a tap adds the pack or only shows a toast.
 */
package com.quatetia.urdustickersforwhatsapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.quatetia.urdustickersforwhatsapp.R;
import com.quatetia.urdustickersforwhatsapp.UduWAApp;
import com.quatetia.urdustickersforwhatsapp.adapters.UduWARcvStickerListAdapter;
import com.quatetia.urdustickersforwhatsapp.model.UduWAAdsId;
import com.quatetia.urdustickersforwhatsapp.model.UduWAStickerPack;
import com.quatetia.urdustickersforwhatsapp.stickers.UduWAAddStickerPackActivity;
import com.quatetia.urdustickersforwhatsapp.stickers.UduWAWhitelistCheck;
import com.quatetia.urdustickersforwhatsapp.util.UduWABannerAdLoader;
import com.quatetia.urdustickersforwhatsapp.util.UduWANativeAdLoaderCombined;
import com.quatetia.urdustickersforwhatsapp.util.UduWAToasty;

public class UduWAShowStickerActivity extends UduWAAddStickerPackActivity implements UduWARcvStickerListAdapter.RcvStickerListHolderListener {

    public static final String EXTRA_STICKER_PACK_ID = "sticker_pack_id";
    public static final String EXTRA_STICKER_PACK_AUTHORITY = "sticker_pack_authority";
    public static final String EXTRA_STICKER_PACK_NAME = "sticker_pack_name";
    public static final String EXTRA_STICKER_PACK_WEBSITE = "sticker_pack_website";
    public static final String EXTRA_STICKER_PACK_EMAIL = "sticker_pack_email";
    public static final String EXTRA_STICKER_PACK_PRIVACY_POLICY = "sticker_pack_privacy_policy";
    public static final String EXTRA_STICKER_PACK_TRAY_ICON = "sticker_pack_tray_icon";
    public static final String EXTRA_SHOW_UP_BUTTON = "show_up_button";
    public static final String EXTRA_STICKER_PACK_DATA = "sticker_pack";
    public static final String EXTRA_STICKER_PACK_LICENSE_AGREEMENT = "sticker_pack_license_agreement";

    UduWARcvStickerListAdapter rcvStickerListAdapter;
    UduWAStickerPack stickerPack;
    RecyclerView rcvStickersList;
    RelativeLayout rlAddtoWhatsapp;
    TextView tvAlreadyAdded;
    private InterstitialAd facebookInterstitialAd;
    private StartAppAd startAppAd;
    /**
     * Counts sticker taps. An even value before a tap means that tap shows an ad; an odd value
     * means the sticker opens straight away. The counter is incremented before
     * performActionAfterAd reads it.
     */
    int clickCount = 0;

    /**
     * Holds the path of the last tapped sticker. It is saved before any ad is shown, because the
     * viewer is opened later from an ad callback that receives no path.
     */
    String imageFile = "";
    private RelativeLayout bannerAdContainer;
    private RelativeLayout nativeAdContainer;
    private com.google.android.gms.ads.InterstitialAd googleInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.urdactivity_show_sticker);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        googleInterstitialAd.setAdUnitId(UduWAAdsId.getSingleton().getGoogleAdMobInterstitialId());
        facebookInterstitialAd = new InterstitialAd(this, UduWAAdsId.getSingleton().getFbInterstitial());

        startAppAd = new StartAppAd(this);

        // The launching intent must carry the pack id under this literal key. The returned pack is
        // dereferenced straight away, so the id must match a pack the app holds.
        String stickerPackId = getIntent().getStringExtra("stickerIdentifier");

        Log.e("AddStickerPackActivity", "onCreate: stickerIdentifier :: " + stickerPackId);

        stickerPack = UduWAApp.getInstance().getStickerPack(stickerPackId);

        // Removes every '#' from the name before using it as the title; for example "#Funny#"
        // becomes "Funny".
        setTitle(stickerPack.getName().replace("#", ""));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        rcvStickersList = findViewById(R.id.rcvStikerList);
        rcvStickersList.setLayoutManager(new GridLayoutManager(this, 3));

        // Passing this activity as the listener routes grid taps to onItemClick below.
        rcvStickerListAdapter = new UduWARcvStickerListAdapter(this, stickerPack, this);
        rcvStickersList.setAdapter(rcvStickerListAdapter);

        rlAddtoWhatsapp = findViewById(R.id.rlAddtoWhatsapp);
        tvAlreadyAdded = findViewById(R.id.tvAlreadyAdded);

        // The enabled flag set here and in onResume is what the click handler below reads; it does
        // not check the whitelist again.
        if (UduWAWhitelistCheck.isWhitelisted(this, stickerPack.getIdentifier())) {
            rlAddtoWhatsapp.setEnabled(false);
            rlAddtoWhatsapp.setVisibility(View.INVISIBLE);
            tvAlreadyAdded.setVisibility(View.VISIBLE);
        } else {
            rlAddtoWhatsapp.setEnabled(true);
            rlAddtoWhatsapp.setVisibility(View.VISIBLE);
            tvAlreadyAdded.setVisibility(View.INVISIBLE);
        }

        // The listener is attached to the parent layout, so it still fires while rlAddtoWhatsapp
        // is invisible. That is why it branches on the enabled flag rather than relying on the
        // child to ignore taps.
        findViewById(R.id.rlAddtoWhatsappParent)
                .setOnClickListener(v -> {
                    if (rlAddtoWhatsapp.isEnabled()) {
                        addStickerPackToWhatsApp(stickerPack.getIdentifier(), stickerPack.getName());
                    } else {
                        UduWAToasty.info(this, "Sticker Pack Already Added To Whatsapp", Toast.LENGTH_SHORT, true)
                                .show();
                    }
                });

        //Start Ads
        bannerAdContainer = findViewById(R.id.bannerAdContainer);

        UduWABannerAdLoader.build(this, bannerAdContainer);

        nativeAdContainer = findViewById(R.id.nativeAdContainer);

        UduWANativeAdLoaderCombined.build(this,
                LayoutInflater.from(this),
                nativeAdContainer,
                "ShowStickerActivity Bottom Native Ad");
        //End Ads

        loadGoogleInterstitial();
    }


    /**
     * Attaches the listener and then requests an ad. It runs once from onCreate and again from
     * performActionAfterAd, so a fresh ad is requested after each ad turn. Closing the ad
     * continues to the viewer; a failed load starts the Facebook fallback; the other callbacks
     * only log.
     */
    private void loadGoogleInterstitial() {

        googleInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                Log.e("AddStickerPackActivity", "onAdClosed: ");

                performActionAfterAd();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);

                Log.e("AddStickerPackActivity", "onAdFailedToLoad: ");

                // This is the only place the Facebook interstitial is loaded, so that ad is
                // available only after a Google load has failed.
                loadFacebookInterstitial();

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

                Log.e("AddStickerPackActivity", "onAdLeftApplication: ");

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

                Log.e("AddStickerPackActivity", "onAdOpened: ");

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                Log.e("AddStickerPackActivity", "onAdLoaded: ");

            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();

                Log.e("AddStickerPackActivity", "onAdClicked: ");

            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();

                Log.e("AddStickerPackActivity", "onAdImpression: ");

            }
        });


        googleInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Builds a Facebook load config with its listener and starts the load. Only dismissal
     * continues to the viewer. An error is only logged, so the next ad tap finds neither
     * interstitial loaded and falls through to StartApp.
     */
    private void loadFacebookInterstitial() {

        // Set a listener to get notified on changes or when the user interact with the ad.
        final InterstitialAd.InterstitialAdLoadConfigBuilder interstitialAdConfig =
                facebookInterstitialAd.buildLoadAdConfig();

        interstitialAdConfig.withAdListener(
                new InterstitialAdListener() {

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                        Log.e("AddStickerPackActivity", "Facebook Interstitial ad displayed.");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        Log.e("AddStickerPackActivity", "Facebook Interstitial ad dismissed.");

                        performActionAfterAd();

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        Log.e(
                                "AddStickerPackActivity",
                                "Facebook Interstitial ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        Log.d("AddStickerPackActivity", "Facebook Interstitial ad is loaded and ready to be displayed!");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        Log.d("AddStickerPackActivity", "Facebook Interstitial ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                        Log.d("AddStickerPackActivity", "Facebook Interstitial ad impression logged!");
                    }
                });

        facebookInterstitialAd.loadAd(interstitialAdConfig.build());

    }

    /**
     * Runs after an ad closes or fails to display, and directly on non-ad taps. Trace: on the
     * first tap clickCount goes from 0 to 1 before the ad, so 1 % 2 == 1 here and a new Google
     * interstitial is requested for the next ad turn. On the second tap it goes from 1 to 2 and
     * nothing is reloaded. On the third tap it goes from 2 to 3 and an ad is shown again.
     */
    private void performActionAfterAd() {
        if ((clickCount % 2) == 1) {
            loadGoogleInterstitial();
        }

        // The viewer receives the pack name and the path saved by onItemClick, not the path of
        // whichever sticker is visible now.
        Intent intent = new Intent(this, UduWAViewStickerActivity.class);
        intent.putExtra("title", stickerPack.getName());
        intent.putExtra("path", imageFile);

        startActivity(intent);
    }

    /**
     * Handles a tap coming from the grid adapter.
     */
    @Override
    public void onItemClick(String imageFile) {

        this.imageFile = imageFile;

        /*
         * 1st
         * 0 -> Google/Facebook
         * 1 -> Direct
         * */
        if ((clickCount % 2) == 0) {
            /*
             * Ad
             * */
            clickCount = clickCount + 1;

            // Tries Google first, then Facebook, then StartApp. With Google or Facebook the flow
            // continues only through their close or dismiss callbacks.
            if (googleInterstitialAd.isLoaded()) {
                googleInterstitialAd.show();
            } else if (facebookInterstitialAd.isAdLoaded()) {
                facebookInterstitialAd.show();
            } else {
                // adHidden and adNotDisplayed both continue to the viewer, so the sticker still
                // opens when StartApp has nothing to show.
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                        performActionAfterAd();
                    }

                    @Override
                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                        performActionAfterAd();
                    }
                });
            }

        } else {
            // Odd count: this tap skips the ad and opens the sticker immediately. The count
            // becomes even, so the next tap shows an ad.
            clickCount = clickCount + 1;

            performActionAfterAd();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar up arrow closes this screen. The item is still passed to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads the whitelist on every resume, so a pack added to WhatsApp while the user was
        // away shows as already added without reopening the screen.
        if (rlAddtoWhatsapp != null) {
            if (UduWAWhitelistCheck.isWhitelisted(this, stickerPack.getIdentifier())) {
                rlAddtoWhatsapp.setEnabled(false);
                rlAddtoWhatsapp.setVisibility(View.INVISIBLE);
                tvAlreadyAdded.setVisibility(View.VISIBLE);
            } else {
                rlAddtoWhatsapp.setEnabled(true);
                rlAddtoWhatsapp.setVisibility(View.VISIBLE);
                tvAlreadyAdded.setVisibility(View.INVISIBLE);
            }
        }
    }
}
