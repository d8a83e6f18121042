/*
 * Drives the app under Robolectric without a device. setUp registers the providers the code
 * queries and can make WhatsApp appear installed, serve feeds JSON answers to a local AdsServer,
 * and idleUntil advances the main looper while background work runs. startNext follows the
 * activities one screen starts and hands results back when the started screen finishes at once.
 * describe turns the visible screen into text that tests can compare.
 */
package com.quatetia.urdustickersforwhatsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatetia.urdustickersforwhatsapp.stickers.UduWAStickerContentProvider;
import com.squareup.picasso.PicassoProvider;
import com.whatsapp.EnableStickerPackActivity;
import com.whatsapp.StickerWhitelistProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.AdsServer;

/**
 * Android's part for the tests and the start: providers, WhatsApp, the ads server, the looper and
 * the activities the app starts.
 */
public class UduWAHost {

    private static Path folder;

    public static void setUp(boolean withWhatsApp) {
        Robolectric.setupContentProvider(UduWAStickerContentProvider.class, UduWAStickerContentProvider.AUTHORITY);
        // The authority is the application id plus .com.squareup.picasso; registering this
        // provider gives Picasso.get() its context.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.quatetia.urdustickersforwhatsapp.com.squareup.picasso");
        if (withWhatsApp) {
            Robolectric.setupContentProvider(StickerWhitelistProvider.class, StickerWhitelistProvider.AUTHORITY);
            // Registers an activity under WhatsApp's package that answers the enable intent, so
            // resolveActivity finds a handler and the app skips its not-installed toast.
            ComponentName component = new ComponentName("com.whatsapp", EnableStickerPackActivity.class.getName());
            ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
            packageManager.addActivityIfNotPresent(component);
            IntentFilter filter = new IntentFilter(EnableStickerPackActivity.ACTION);
            // Activities receive implicit intents only through filters that list CATEGORY_DEFAULT.
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            packageManager.addIntentFilterForActivity(component, filter);
        }
    }

    /**
     * Serves these answers; null answers HTTP 404.
     */
    public static void serve(String ads, String update) throws Exception {
        // The server starts once, on the port of the ads.url system property, and keeps serving
        // from the same folder; later calls only replace the files.
        if (folder == null) {
            folder = Files.createTempDirectory("ads-server");
            AdsServer.start(URI.create(System.getProperty("ads.url")).getPort(), folder);
        }
        write("ads.json", ads);
        write("update.json", update);
    }

    private static void write(String name, String body) throws Exception {
        // Deleting first means a null body leaves no file behind, even when an earlier call wrote
        // one.
        Files.deleteIfExists(folder.resolve(name));
        if (body != null) {
            Files.writeString(folder.resolve(name), body);
        }
    }

    /**
     * Runs the main looper until done, for 10 s at most.
     */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each round advances the looper by 100 ms of virtual time and sleeps 10 ms of real time,
        // so background threads such as network requests can finish and post back. A hundred
        // rounds make the 10 s.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }

    /**
     * Starts the app's activity that this one started, handing back a result asked for.
     */
    public static Activity startNext(Activity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        // Peeked before getNextStartedActivity, which removes the intent from the queue.
        ShadowActivity.IntentForResult forResult = shadow.peekNextStartedActivityForResult();
        Intent intent = shadow.getNextStartedActivity();
        ResolveInfo resolved = intent == null ? null : activity.getPackageManager().resolveActivity(intent, 0);
        // Returns null when no registered activity resolves the intent, for example when setUp
        // left WhatsApp out.
        if (resolved == null) {
            return null;
        }
        Class<?> type = Class.forName(resolved.activityInfo.name);
        Activity started = Robolectric.buildActivity(type.asSubclass(Activity.class), new Intent(intent)).setup().get();
        // A started screen that finished during setup passes its result code and intent back to
        // the caller, and the caller stays the current screen.
        if (forResult != null && started.isFinishing()) {
            shadow.receiveResult(forResult.intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
            return activity;
        }
        return started;
    }

    /**
     * The screen's title, visible texts and list rows.
     */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle() + "\n");
        return out.append(texts(activity.getWindow().getDecorView())).toString();
    }

    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden or gone view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels appear; empty texts print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append("\n");
        } else if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // Only rows laid out as children appear, not every adapter item, and each row's texts
            // are joined onto one line.
            for (int i = 0; i < list.getChildCount(); i++) {
                out.append("  row ").append(i).append(":").append(texts(list.getChildAt(i)).replace("\n", " ")).append("\n");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
