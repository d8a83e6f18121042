/*
 * Covers the splash screen's startup paths. It reads the ad ids from the served ads answer, stores
 * them in the UduWAAdsId singleton and opens the main screen; when the answer asks for an update,
 * it shows the prompt from the update answer instead. On a failed or unusable answer, or with no
 * connection, it shows a non-cancellable bottom sheet, found by its fragment tag "Dialog". Every
 * test calls serve before building the activity, so the answers are in place when the splash
 * screen asks for them.
 */
package com.quatetia.urdustickersforwhatsapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.Button;

import com.quatetia.urdustickersforwhatsapp.R;
import com.quatetia.urdustickersforwhatsapp.UduWAHost;
import com.quatetia.urdustickersforwhatsapp.bottomsheet.UduWAInternetBottomSheetDialog;
import com.quatetia.urdustickersforwhatsapp.model.UduWAAdsId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UduWASplashScreenTest {

    /**
     * A single data string of nine fields separated by ****: the eight ids in the order checked
     * below, then the update flag filled in by %s, e.g. String.format(IDS, "no") ends
     * "****sa****no".
     */
    private static final String IDS = "{\"data\":[\"ga****gb****gi****gn****fn****fb****fi****sa****%s\"]}";

    @Before
    public void setUp() {
        UduWAHost.setUp(true);
    }

    private UduWASplashScreen launch(String ads, String update) throws Exception {
        UduWAHost.serve(ads, update);
        return Robolectric.buildActivity(UduWASplashScreen.class).setup().get();
    }

    private static UduWAInternetBottomSheetDialog sheet(UduWASplashScreen splash) {
        return (UduWAInternetBottomSheetDialog) splash.getSupportFragmentManager().findFragmentByTag("Dialog");
    }

    @Test
    public void holdsTheIdsAndOpensTheMainScreen() throws Exception {
        // "no" as the ninth field means no update, so the splash screen finishes into the main
        // screen and isUpdateAvailable stays false.
        UduWASplashScreen splash = launch(String.format(IDS, "no"), null);

        assertTrue(UduWAHost.idleUntil(splash::isFinishing));
        assertEquals(UduWAMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        UduWAAdsId ids = UduWAAdsId.getSingleton();
        assertEquals(Arrays.asList("ga", "gb", "gi", "gn", "fn", "fb", "fi", "sa"), Arrays.asList(ids.getGoogleAdMobAppId(),
                ids.getGoogleAdMobBannerId(), ids.getGoogleAdMobInterstitialId(), ids.getGoogleNativeAd(), ids.getFbNativeId(),
                ids.getFbBannerId(), ids.getFbInterstitial(), ids.getStartAppId()));
        assertFalse(ids.isUpdateAvailable());
    }

    @Test
    public void anUpdateShowsTheServersPromptWhoseButtonOpensTheStore() throws Exception {
        // "YES" triggers the update path; the update answer's three fields are the prompt message,
        // the button text and the package that the store link points at.
        UduWASplashScreen splash = launch(String.format(IDS, "YES"), "{\"data\":[\"New version****Update now****com.example.app\"]}");

        assertTrue(UduWAHost.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New version", shadowOf(dialog).getMessage());
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Update now", button.getText());
        button.performClick();
        assertTrue(UduWAHost.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertEquals("market://details?id=com.example.app", shadowOf(splash).getNextStartedActivity().getDataString());
        assertFalse(splash.isFinishing());

        // With checkActivities on, starting an intent nothing handles throws, so the market link
        // now fails and the https store page is opened instead; the browser registered for https
        // VIEW is there so that this second intent has a handler.
        ComponentName browser = new ComponentName("com.example.browser", "Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(splash.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(splash.getPackageManager()).addIntentFilterForActivity(browser, filter);
        shadowOf(splash.getApplication()).checkActivities(true);
        button.performClick();
        assertTrue(UduWAHost.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app", shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void anHttpErrorMalformedJsonOrTooFewFieldsShowTheSheet() throws Exception {
        // Three bad answers in turn: null, for an HTTP error as the test name says; JSON cut off
        // after "data"; and the ids with the flag field removed, leaving eight fields ending
        // "****sa".
        for (String ads : new String[]{null, "{\"data\":", String.format(IDS, "no").replace("****no", "")}) {
            UduWAHost.serve(ads, null);
            // The answer comes while the app is in the background
            var controller = Robolectric.buildActivity(UduWASplashScreen.class).setup().pause().stop();
            UduWASplashScreen splash = controller.get();

            // The ads string is the assertion message, so a failure names the case that broke.
            assertTrue(ads, UduWAHost.idleUntil(() -> sheet(splash) != null));
            controller.start().resume();
            // The sheet was added while the screen was stopped, and it must be showing once the
            // screen is back in the foreground.
            assertTrue(sheet(splash).getDialog().isShowing());
            assertFalse(sheet(splash).isCancelable());
            assertFalse(splash.isFinishing());
        }
    }

    @Test
    public void withoutAConnectionTheSheetOpensSettingsAndTheRetryLoadsTheIds() throws Exception {
        ConnectivityManager connectivityManager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The real network is kept so that it can be restored for the retry.
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        UduWASplashScreen splash = launch(String.format(IDS, "no"), null);

        assertTrue(UduWAHost.idleUntil(() -> sheet(splash) != null));
        assertFalse(sheet(splash).isCancelable());
        sheet(splash).requireView().findViewById(R.id.btnSettings).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        // The settings screen is started for a result with request code 1012, and the retry
        // depends on that result coming back.
        assertEquals(1012, settings.requestCode);

        shadowOf(connectivityManager).setActiveNetworkInfo(network);
        // Even a cancelled result from settings triggers the retry; with the network restored, the
        // ids load and the main screen opens.
        shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(UduWAHost.idleUntil(splash::isFinishing));
        assertEquals(UduWAMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
