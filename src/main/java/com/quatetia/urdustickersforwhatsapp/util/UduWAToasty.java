/*
 * Builds a standard Toast and replaces its view with a TextView styled for info messages.
 */
package com.quatetia.urdustickersforwhatsapp.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Info toasts: white text on blue, with an info icon when asked.
 */
public class UduWAToasty {

    /**
     * Parsed once, when the class loads.
     */
    private static final int INFO_COLOR = Color.parseColor("#1565C0");

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        Toast toast = Toast.makeText(context, message, duration);
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(INFO_COLOR);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // This padding, like the drawable padding below, is in pixels, not dp.
        textView.setPadding(32, 24, 32, 24);
        if (withIcon) {
            textView.setCompoundDrawablePadding(16);
            // Places the platform's info icon to the left of the text at the icon's own size.
            textView.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_dialog_info, 0, 0, 0);
        }
        toast.setView(textView);
        return toast;
    }
}
