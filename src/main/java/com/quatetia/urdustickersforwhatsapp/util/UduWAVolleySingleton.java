/*
 * Lazily creates one Volley RequestQueue and hands the same instance to every caller.
 */
package com.quatetia.urdustickersforwhatsapp.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One Volley request queue for the whole app.
 */
public class UduWAVolleySingleton {

    private static UduWAVolleySingleton instance;
    private final RequestQueue requestQueue;

    private UduWAVolleySingleton(Context context) {
        // Uses the application context so the queue holds no activity; contexts passed by later
        // callers are ignored.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized UduWAVolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new UduWAVolleySingleton(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
