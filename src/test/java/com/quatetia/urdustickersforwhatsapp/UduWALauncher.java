/*
 * Runs the app from its splash screen through every activity it goes on to start, printing a
 * description of each screen it reaches. The host is set up with WhatsApp present and fed the ads
 * and update answers read from stubs/server before the splash screen is built. Each round waits
 * for the current activity to queue a start, then startNext builds that activity and the loop lets
 * it settle before describing it.
 */
package com.quatetia.urdustickersforwhatsapp;

import android.app.Activity;

import com.quatetia.urdustickersforwhatsapp.activities.UduWASplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: runs the launcher in Robolectric with the stand-in server serving stubs/server, starts
 * each activity the app starts and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class UduWALauncher {

    @Test
    public void launch() throws Exception {
        UduWAHost.setUp(true);
        UduWAHost.serve(Files.readString(Paths.get("stubs/server/ads.json")), Files.readString(Paths.get("stubs/server/update.json")));
        Activity activity = Robolectric.buildActivity(UduWASplashScreen.class).setup().get();
        System.out.println(UduWAHost.describe(activity));
        // The walk ends when startNext returns null, meaning the last screen started nothing
        // further.
        while (activity != null) {
            Activity current = activity;
            // The lambda captures current because activity is reassigned in the loop and so cannot
            // be captured.
            UduWAHost.idleUntil(() -> org.robolectric.Shadows.shadowOf(current).peekNextStartedActivity() != null);
            activity = UduWAHost.startNext(current);
            if (activity != null) {
                // The condition is never true, so this idles as long as idleUntil allows and lets
                // the new screen finish its loads before it is described.
                UduWAHost.idleUntil(() -> false);
                System.out.println(UduWAHost.describe(activity));
            }
        }
    }
}
