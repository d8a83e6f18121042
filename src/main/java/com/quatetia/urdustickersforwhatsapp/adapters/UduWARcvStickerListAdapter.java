/*
 * Shows the stickers of one pack as a grid or list of images, with native ad rows placed among
 * them. The pack's own sticker list drives everything: its size is the item count, and each
 * sticker's getItemType() chooses between an ad row (type 1) and an image row. Sticker images load
 * from the app's assets by path. A tap hands the same asset URI string to the listener.
 */
package com.quatetia.urdustickersforwhatsapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.quatetia.urdustickersforwhatsapp.R;
import com.quatetia.urdustickersforwhatsapp.model.UduWAStickerPack;
import com.quatetia.urdustickersforwhatsapp.util.UduWANativeAdLoaderCombined;

import java.util.HashMap;

public class UduWARcvStickerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = UduWARcvStickerListAdapter.class.getSimpleName();
    /**
     * Positions whose native ad was already requested. Keys are positions, so a slot loads again
     * only into a holder that shows no ad.
     */
    private final HashMap<Integer, Integer> adsPos = new HashMap<>();
    /**
     * The adapter reads this pack's sticker list on every bind and never changes it.
     */
    UduWAStickerPack stickerPack;
    Context context;
    RcvStickerListHolderListener rcvStickerListHolderListener;

    public UduWARcvStickerListAdapter(Context context, UduWAStickerPack stickerPack, RcvStickerListHolderListener rcvStickerListHolderListener) {
        this.context = context;
        this.stickerPack = stickerPack;
        this.rcvStickerListHolderListener = rcvStickerListHolderListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // View type 1 gets the shared ad container, and every other type gets a single-image
        // sticker row.
        if (viewType == 1) {
            return new UduWAAdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.urdrcv_native_ad_layout_item, parent, false));
        } else {
            return new StickerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.urdrcv_sticker_item, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            // Load the native ad once per position, and into a holder that shows none yet
            if (!adsPos.containsKey(position) || ((UduWAAdHolder) holder).nativeAdLayoutContainer.getChildCount() == 0) {
                adsPos.put(position, 1);
                UduWANativeAdLoaderCombined.build(context, LayoutInflater.from(context),
                        ((UduWAAdHolder) holder).nativeAdLayoutContainer, TAG + " pos :: " + position);
            }

        } else {
            StickerHolder itemHolder = (StickerHolder) holder;
            // Builds the asset URI from the pack identifier and the sticker's image file name.
            Picasso.get().load("file:///android_asset/" + stickerPack.getIdentifier() + "/" + stickerPack.getStickers().get(position).getImageFile()).into(itemHolder.ivSticker);
            // The position captured here is the one bound now, so the click resolves against that
            // index.
            itemHolder.itemView.setOnClickListener(view -> rcvStickerListHolderListener.onItemClick("file:///android_asset/" + stickerPack.getIdentifier() + "/" + stickerPack.getStickers().get(position).getImageFile()));
        }

    }

    @Override
    public int getItemViewType(int position) {
        return stickerPack.getStickers().get(position).getItemType();

    }

    @Override
    public int getItemCount() {
        // Ad placeholders count here too, because they are entries in the same sticker list.
        return stickerPack.getStickers().size();
    }

    public interface RcvStickerListHolderListener {
        void onItemClick(String stickerUrl);
    }

    public class StickerHolder extends RecyclerView.ViewHolder {

        ImageView ivSticker;

        public StickerHolder(@NonNull View itemView) {
            super(itemView);
            ivSticker = itemView.findViewById(R.id.ivSticker);

        }
    }
}
