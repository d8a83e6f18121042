// Stand-in for Facebook Audience Network (not served by any registry here): a banner that shows a
// plain labelled placeholder when its placement id is set.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.Placeholder;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    /**
     * Adds a local label instead of requesting an ad, and reports nothing to any listener.
     */
    public void loadAd() {
        if (placementId != null && !placementId.isEmpty()) {
            addView(Placeholder.label(getContext(), "Facebook banner ad", 0xFF3B5998));
        }
    }
}
