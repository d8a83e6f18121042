/*
 * Splash screen that plays an intro animation, initializes the Google Mobile Ads and Audience
 * Network SDKs, and checks connectivity after 1.5 s. When the device is online, loadIds fetches a
 * response from a URL that the native library returns. It splits the first element of its "data"
 * array on "****" and fills the UduWAAdsId singleton from the parts. The screen then either moves
 * to the main screen or, when the update flag is set, fetches update data and shows a dialog that
 * opens a store listing. Being offline, a network error or an unparsable response each show the
 * same non-cancelable internet bottom sheet. A result with REQ_INTERNET_SETTING retries after 1 s.
 */
package com.quatetia.urdustickersforwhatsapp.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.quatetia.urdustickersforwhatsapp.R;
import com.quatetia.urdustickersforwhatsapp.bottomsheet.UduWAInternetBottomSheetDialog;
import com.quatetia.urdustickersforwhatsapp.model.UduWAAdsId;
import com.quatetia.urdustickersforwhatsapp.util.UduWAAudienceNetworkInitializeHelper;
import com.quatetia.urdustickersforwhatsapp.util.UduWAInternetConnection;
import com.quatetia.urdustickersforwhatsapp.util.UduWAVolleySingleton;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class UduWASplashScreen extends AppCompatActivity {

    /**
     * Only results carrying this request code trigger the connectivity retry in onActivityResult.
     */
    public static final int REQ_INTERNET_SETTING = 1012;
    private ImageView ivIcon;
    private TextView tvIcon;
    private RequestQueue mQueue;

    /**
     * Both URLs are implemented in the native library loaded by the static block below. Class
     * initialization runs that block before either method can be called.
     */
    private native String getAdsUrl();

    private native String getUpdateUrl();

    static {
        System.loadLibrary("native-lib");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.urdactivity_splash_screen);

        ivIcon = findViewById(R.id.ivIcon);
        tvIcon = findViewById(R.id.tvIcon);

        // The queue must exist before loadIds, which is reached only from the delayed callback
        // below.
        initQueue();

        // The completion listener is empty; nothing here waits for the SDK to finish initializing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        UduWAAudienceNetworkInitializeHelper.initialize(getApplicationContext());

        // A target given without a start value makes ObjectAnimator begin from the view's current
        // value, so the icon grows from its layout scale to 1.3 over 1 s.
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(ivIcon, "scaleX", 1.3f);
        scaleUpX.setRepeatCount(0);
        scaleUpX.setDuration(1000);

        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(ivIcon, "scaleY", 1.3f);
        scaleUpY.setRepeatCount(0);
        scaleUpY.setDuration(1000);
        //Alpha
        ObjectAnimator fadeInIcon = ObjectAnimator.ofFloat(ivIcon, "alpha", 0.0f, 1.0f);
        fadeInIcon.setRepeatCount(0);
        fadeInIcon.setDuration(1000);
        //Animation
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(ivIcon, "scaleX", 1.0f);
        scaleDownX.setRepeatCount(0);
        scaleDownX.setDuration(1000);

        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(ivIcon, "scaleY", 1.0f);
        scaleDownY.setRepeatCount(0);
        scaleDownY.setDuration(1000);

        // The text slides from whatever translationY the layout gives it back to 0.
        ObjectAnimator slideInText = ObjectAnimator.ofFloat(tvIcon, "translationY", 0.0f);
        slideInText.setRepeatCount(0);
        slideInText.setDuration(1000);

        ObjectAnimator fadeInText = ObjectAnimator.ofFloat(tvIcon, "alpha", 0.0f, 1.0f);
        fadeInText.setRepeatCount(0);
        fadeInText.setDuration(1000);

        /*
         * Play with each other
         * */
        AnimatorSet animatorSet = new AnimatorSet();
        // Scale-up and fade-in run together in the first second. After scaleUpX ends, the
        // scale-down, text slide and text fade run in the next second, so the whole sequence takes
        // about 2 s.
        animatorSet.play(scaleDownX).after(scaleUpX);
        animatorSet.play(scaleDownY).after(scaleUpY);
        animatorSet.play(slideInText).after(scaleUpX);
        animatorSet.play(fadeInText).after(scaleUpX);
        animatorSet.play(scaleUpX);
        animatorSet.play(scaleUpY);
        animatorSet.play(fadeInIcon);
        animatorSet.start();

        // Fires at 1.5 s, while the second half of the animation is still playing.
        new Handler(Objects.requireNonNull(Looper.myLooper()))
                .postDelayed(() -> {
                    /*Check Internet Connection*/
                    if (UduWAInternetConnection.checkConnection(this)) {
                        loadIds();
                    } else {
                        UduWAInternetBottomSheetDialog bottomSheetDialog = UduWAInternetBottomSheetDialog.getInstance();
                        bottomSheetDialog.setCancelable(false);
                        bottomSheetDialog.show(getSupportFragmentManager(), "Dialog");
                    }
                }, 1500);
    }

    private void initQueue() {
        mQueue = UduWAVolleySingleton.getInstance(this).getRequestQueue();
    }

    /**
     * Sends a GET to the native ads URL through the shared Volley queue and parses the result.
     */
    private void loadIds() {

        StringRequest request = new StringRequest(Request.Method.GET, getAdsUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            //Creating JsonObject from response String
                            JSONObject jsonObject = new JSONObject(response);

                            //extracting json array from response string
                            JSONArray jsonArray = jsonObject.getJSONArray("data");

                            // The asterisks are escaped because split takes a regex; "a****b"
                            // gives ["a","b"]. At least nine parts are needed, since indexes 0 to
                            // 8 are read below. A shorter array throws and ends in the catch
                            // block, which shows the bottom sheet.
                            String[] data = jsonArray.get(0).toString().split("\\*\\*\\*\\*");

                            UduWAAdsId.getSingleton().setGoogleAdMobAppId(data[0]);
                            UduWAAdsId.getSingleton().setGoogleAdMobBannerId(data[1]);
                            UduWAAdsId.getSingleton().setGoogleAdMobInterstitialId(data[2]);
                            UduWAAdsId.getSingleton().setGoogleNativeAd(data[3]);
                            UduWAAdsId.getSingleton().setFbNativeId(data[4]);
                            UduWAAdsId.getSingleton().setFbBannerId(data[5]);
                            UduWAAdsId.getSingleton().setFbInterstitial(data[6]);
                            UduWAAdsId.getSingleton().setStartAppId(data[7]);

                            // Update Data
                            UduWAAdsId.getSingleton().setUpdateAvailable(data[8].toLowerCase().equals("yes"));

                            if (UduWAAdsId.getSingleton().isUpdateAvailable()) {
                                checkForUpdate();
                            } else {
                                // Waits 500 ms and then calls finish() after starting the main
                                // screen, so Back does not return to the splash.
                                new Handler(Objects.requireNonNull(Looper.myLooper()))
                                        .postDelayed(() -> {
                                            //Switching Activity
                                            Intent intent = new Intent(UduWASplashScreen.this, UduWAMainActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }, 500);
                            }

                        } catch (Exception e) {
                            // Reached on malformed JSON, a missing "data" array or too few parts.
                            UduWAInternetBottomSheetDialog internetBottomSheetDialog = UduWAInternetBottomSheetDialog.getInstance();
                            internetBottomSheetDialog.setCancelable(false);
                            internetBottomSheetDialog.show(getSupportFragmentManager(), "Dialog");
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network or HTTP failure is handled the same way as being offline.
                UduWAInternetBottomSheetDialog internetBottomSheet = UduWAInternetBottomSheetDialog.getInstance();
                internetBottomSheet.setCancelable(false);
                internetBottomSheet.show(getSupportFragmentManager(), "Dialog");

            }
        });

        mQueue.add(request);
    }

    /**
     * Fetches the update message and expects at least three parts after the split: the dialog
     * message, the button label and the package id for the store link. Fewer parts throw once the
     * dialog is built, and that throw is not caught by the surrounding try.
     */
    private void checkForUpdate() {

        StringRequest request = new StringRequest(Request.Method.GET, getUpdateUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            //Creating JsonObject from response String
                            JSONObject jsonObject = new JSONObject(response);

                            //extracting json array from response string
                            JSONArray jsonArray = jsonObject.getJSONArray("data");

                            String[] data = jsonArray.get(0).toString().split("\\*\\*\\*\\*");

                            runOnUiThread(() -> {
                                AlertDialog.Builder builder = new AlertDialog.Builder(UduWASplashScreen.this, R.style.AlertDialogStyle);
                                builder.setTitle(getString(R.string.app_name));
                                builder.setMessage(data[0]);
                                builder.setPositiveButton(data[1], (di, which) -> {
                                    // do something when the button is clicked
                                    di.dismiss();

                                    try {
                                        // Tries the store app's market scheme first. If no
                                        // activity can handle it, the same listing is opened as a
                                        // web URL.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + data[2])));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + data[2])));
                                    }

                                });

                                AlertDialog dialog = builder.create();
                                // The dialog has only a positive button, and the splash activity
                                // is not finished on this path.
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.show();
                            });

                        } catch (Exception e) {

                            UduWAInternetBottomSheetDialog internetBottomSheetDialog = UduWAInternetBottomSheetDialog.getInstance();
                            internetBottomSheetDialog.setCancelable(false);
                            internetBottomSheetDialog.show(getSupportFragmentManager(), "Dialog");
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                UduWAInternetBottomSheetDialog bottomSheetDialog = UduWAInternetBottomSheetDialog.getInstance();
                bottomSheetDialog.setCancelable(false);
                bottomSheetDialog.show(getSupportFragmentManager(), "Dialog");
            }
        });

        mQueue.add(request);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Waits 1 s after returning before checking connectivity again, then retries loadIds or
        // shows the bottom sheet once more.
        if (requestCode == REQ_INTERNET_SETTING) {
            new Handler(Objects.requireNonNull(Looper.myLooper()))
                    .postDelayed(() -> {
                        if (UduWAInternetConnection.checkConnection(this)) {
                            loadIds();
                        } else {
                            UduWAInternetBottomSheetDialog internetBottomSheetDialog = UduWAInternetBottomSheetDialog.getInstance();
                            internetBottomSheetDialog.setCancelable(false);
                            internetBottomSheetDialog.show(getSupportFragmentManager(), "Dialog");
                        }
                    }, 1000);
        }
    }

}
