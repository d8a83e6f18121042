/*
 * Lists sticker packs in a RecyclerView, with native ad rows placed among them. Each list entry's
 * getItemType() picks the row kind: 1 is an ad placeholder filled by UduWANativeAdLoaderCombined,
 * and every other value is a pack row. A pack row shows its name, its total asset size, three
 * preview images and an icon picked by UduWAWhitelistCheck. The adapter only reads the caller's
 * list and leaves all changes to it to the caller.
 */
package com.quatetia.urdustickersforwhatsapp.adapters;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.quatetia.urdustickersforwhatsapp.R;
import com.quatetia.urdustickersforwhatsapp.model.UduWAStickerPack;
import com.quatetia.urdustickersforwhatsapp.stickers.UduWAWhitelistCheck;
import com.quatetia.urdustickersforwhatsapp.util.UduWANativeAdLoaderCombined;

import java.util.HashMap;
import java.util.List;

public class UduWARcvStickerPacksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = UduWARcvStickerPacksAdapter.class.getSimpleName();
    List<UduWAStickerPack> stickerPacks;

    private Context context;

    RcvStickerPacksHolderListener rcvStickerPacksHolderListener;
    /**
     * Keys are positions whose ad has already been requested, so a reused holder reloads only if
     * its container is empty.
     */
    private HashMap<Integer, Integer> adsPos = new HashMap<>();

    public UduWARcvStickerPacksAdapter(Context context, List<UduWAStickerPack> stickerPacks,
                                       RcvStickerPacksHolderListener rcvStickerPacksHolderListener) {
        this.context = context;
        this.stickerPacks = stickerPacks;
        this.rcvStickerPacksHolderListener = rcvStickerPacksHolderListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new UduWAAdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.urdrcv_native_ad_layout_item, parent, false));

        } else {
            return new StickerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.urdrcv_sticker_pack_item, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad rows skip all pack handling, so a placeholder never needs a name or stickers.
        if (getItemViewType(position) == 1) {
            // Load the native ad once per position, and into a holder that shows none yet
            if (!adsPos.containsKey(position) || ((UduWAAdHolder) holder).nativeAdLayoutContainer.getChildCount() == 0) {
                adsPos.put(position, 1);

                UduWANativeAdLoaderCombined.build(context, LayoutInflater.from(context),
                        ((UduWAAdHolder) holder).nativeAdLayoutContainer, TAG + " pos :: " + position);

            }

        } else {
            StickerHolder itemHolder = (StickerHolder) holder;
            // The entry must hold at least three stickers, because the previews read indexes 0, 1
            // and 2.
            UduWAStickerPack stickerPack = stickerPacks.get(position);

            try {
                // Adds up the lengths of every file in the pack's asset folder and shows whole
                // kilobytes. For example, 2047 bytes shows as "1 Kb".
                long size = 0;
                String[] list = context.getResources().getAssets().list(stickerPack.getIdentifier());
                for (String f : list) {
                    AssetFileDescriptor assetFileDescriptor = context.getAssets().openFd(stickerPack.getIdentifier() + "/" + f);
                    size += assetFileDescriptor.getLength();
                    assetFileDescriptor.close();
                }
                itemHolder.tvSize.setText(String.format("%d Kb", size / 1024));
            } catch (Exception e) {
                e.printStackTrace();
                itemHolder.tvSize.setText(String.format("%d Kb", 0));
            }

            // Removes every "#" from the pack name before showing it.
            itemHolder.tvPackName.setText(stickerPack.getName().replace("#", ""));
            Picasso.get().load("file:///android_asset/" + stickerPack.getIdentifier() + "/" + stickerPack.getStickers().get(0).getImageFile()).into(itemHolder.ivStickerPrev1);
            Picasso.get().load("file:///android_asset/" + stickerPack.getIdentifier() + "/" + stickerPack.getStickers().get(1).getImageFile()).into(itemHolder.ivStickerPrev2);
            Picasso.get().load("file:///android_asset/" + stickerPack.getIdentifier() + "/" + stickerPack.getStickers().get(2).getImageFile()).into(itemHolder.ivStickerPrev3);

            itemHolder.itemView.setOnClickListener(view -> {
                // Passes the position captured at bind time, not the holder's current adapter
                // position.
                rcvStickerPacksHolderListener.onItemClick(stickerPack, position);
            });

            if (UduWAWhitelistCheck.isWhitelisted(itemHolder.itemView.getContext(), stickerPack.getIdentifier())) {
                itemHolder.ivAdd.setImageResource(R.drawable.ocnright);
            } else {
                itemHolder.ivAdd.setImageResource(R.drawable.ocnadd);

            }

        }

    }


    @Override
    public int getItemViewType(int position) {
        return stickerPacks.get(position).getItemType();

    }

    /**
     * Returns whatever entry sits at the position, including an ad placeholder.
     */
    public UduWAStickerPack getItemData(int position) {
        return stickerPacks.get(position);
    }

    @Override
    public int getItemCount() {
        return stickerPacks.size();
    }

    public interface RcvStickerPacksHolderListener {
        void onItemClick(UduWAStickerPack sticker, int pos);
    }

    public class StickerHolder extends RecyclerView.ViewHolder {

        TextView tvPackName;
        ImageView ivAdd;
        TextView tvSize;
        ImageView ivStickerPrev1;
        ImageView ivStickerPrev2;
        ImageView ivStickerPrev3;

        public StickerHolder(@NonNull View itemView) {
            super(itemView);
            tvPackName = itemView.findViewById(R.id.tvPackName);
            ivAdd = itemView.findViewById(R.id.ivAdd);
            tvSize = itemView.findViewById(R.id.tvSize);
            ivStickerPrev1 = itemView.findViewById(R.id.ivStickerPrev1);
            ivStickerPrev2 = itemView.findViewById(R.id.ivStickerPrev2);
            ivStickerPrev3 = itemView.findViewById(R.id.ivStickerPrev3);
        }
    }


}
