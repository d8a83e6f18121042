/*
 * A view holder that keeps only the container into which an ad view is placed.
 */
package com.quatetia.urdustickersforwhatsapp.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatetia.urdustickersforwhatsapp.R;

/**
 * Row of a native ad (item type 1) in the sticker and pack lists.
 */
public class UduWAAdHolder extends RecyclerView.ViewHolder {

    /**
     * A RelativeLayout, the type that UduWABannerAdLoader and UduWANativeAdLoaderCombined fill.
     */
    RelativeLayout nativeAdLayoutContainer;

    public UduWAAdHolder(@NonNull View itemView) {
        super(itemView);
        nativeAdLayoutContainer = itemView.findViewById(R.id.nativeAdLayoutContainer);
    }
}
