/*
 * Shows the user's sticker packs in a RecyclerView, mixed with native ad rows. A list item whose
 * getItemType() is 1 is an ad placeholder, and every other value is a pack row. The caller owns
 * the list, and this adapter changes it in place. addItem puts a new pack at the top and then
 * calls performSwap, which moves the ad placeholders back to their fixed slots, adds ads the
 * longer list needs, and drops a trailing ad. Each change is reported through notify calls so the
 * view stays in step. adsPos records which positions have already asked for an ad.
 */
package com.quatetia.urdustickersforwhatsapp.adapters;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.util.Log;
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
import com.quatetia.urdustickersforwhatsapp.util.UduWAAdPlacer;
import com.quatetia.urdustickersforwhatsapp.util.UduWANativeAdLoaderCombined;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UduWARcvMyStickerPacksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "UduWARcvMyStickerPacksAdapter";
    /**
     * Shared with the caller and changed in place by addItem and performSwap.
     */
    List<UduWAStickerPack> stickerPacks;
    Context context;
    /**
     * Keys are positions whose ad has been requested. performSwap also marks the slots it moves
     * ads into.
     */
    private final HashMap<Integer, Integer> adsPos = new HashMap<>();

    RcvMyStickerPacksHolderListener rcvMyStickerPacksHolderListener;

    public UduWARcvMyStickerPacksAdapter(Context context, List<UduWAStickerPack> stickerPacks
            , RcvMyStickerPacksHolderListener rcvMyStickerPacksHolderListener) {
        this.context = context;
        this.stickerPacks = stickerPacks;
        this.rcvMyStickerPacksHolderListener = rcvMyStickerPacksHolderListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // View type 1 inflates the ad container, and every other type inflates a pack row.
        if (viewType == 1) {
            return new UduWAAdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.urdrcv_native_ad_layout_item, parent, false));
        } else {
            return new StickerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.urdrcv_sticker_pack_item, parent, false));
        }

    }


    @Override
    public int getItemViewType(int position) {
        // The view type is the item's own type, so list order alone decides where ads appear.
        return stickerPacks.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            // Load the native ad once per position, and into a holder that shows none yet
            if (!adsPos.containsKey(position) || ((UduWAAdHolder) holder).nativeAdLayoutContainer.getChildCount() == 0) {
                adsPos.put(position, 1);
                UduWANativeAdLoaderCombined.build(context, LayoutInflater.from(context),
                        ((UduWAAdHolder) holder).nativeAdLayoutContainer, TAG + " pos :: " + position);
            }

        } else {
            // A pack row needs at least three stickers, because the previews below read indexes 0
            // to 2.
            StickerHolder itemHolder = (StickerHolder) holder;
            UduWAStickerPack stickerPack = stickerPacks.get(position);

            try {
                // Sums the byte lengths of every asset in the pack's folder, then shows whole
                // kilobytes by integer division; for example, 1536 bytes shows as "1 Kb".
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

            itemHolder.tvPackName.setText(stickerPack.getName().replace("#", ""));
            Picasso.get().load("file:///android_asset/" + stickerPack.getIdentifier() + "/" + stickerPack.getStickers().get(0).getImageFile()).into(itemHolder.ivStickerPrev1);
            Picasso.get().load("file:///android_asset/" + stickerPack.getIdentifier() + "/" + stickerPack.getStickers().get(1).getImageFile()).into(itemHolder.ivStickerPrev2);
            Picasso.get().load("file:///android_asset/" + stickerPack.getIdentifier() + "/" + stickerPack.getStickers().get(2).getImageFile()).into(itemHolder.ivStickerPrev3);

            // The listener receives the row's current position, which ads count toward.
            itemHolder.itemView.setOnClickListener(view -> {
                rcvMyStickerPacksHolderListener.onMyStickerItemClick(stickerPack, itemHolder.getAdapterPosition());
            });

            // The trailing icon depends on whether UduWAWhitelistCheck reports this pack's
            // identifier.
            if (UduWAWhitelistCheck.isWhitelisted(itemHolder.itemView.getContext(), stickerPack.getIdentifier())) {
                itemHolder.ivAdd.setImageResource(R.drawable.ocnright);
            } else {
                itemHolder.ivAdd.setImageResource(R.drawable.ocnadd);

            }

        }
    }

    /**
     * Returns the raw list entry, which may be an ad placeholder.
     */
    public UduWAStickerPack getItemData(int position) {
        return stickerPacks.get(position);
    }

    @Override
    public int getItemCount() {
        return stickerPacks.size();
    }

    /**
     * Ignores a pack whose identifier matches an existing non-ad item, so duplicates are never
     * added. Otherwise the pack goes to index 0, which shifts every ad down by one, and
     * performSwap then restores the layout.
     */
    public void addItem(UduWAStickerPack uduWAStickerPack, int adStartPos, int adInterval) {


        for (UduWAStickerPack sp :
                stickerPacks) {
            if (sp.getItemType() == 1) {
                continue;
            }
            if (sp.getIdentifier().equals(uduWAStickerPack.getIdentifier())) {
                return;
            }
        }

        stickerPacks.add(0, uduWAStickerPack);
        notifyItemInserted(0);

        performSwap(adStartPos, adInterval);
    }

    // Moves ad placeholders back to their expected slots and adds or removes ads as needed
    public void performSwap(int adStartPos, int adInterval) {
        Log.e(TAG, "In performSwap");

        ArrayList<Integer> adPositions = new ArrayList<>();
        // Collects the current ad indexes in ascending order.
        for (int i = 0; i < stickerPacks.size(); i++) {
            if (stickerPacks.get(i).getItemType() == 1) {
                Log.e(TAG, "Ads Found at Pos :: " + i);
                adPositions.add(i);
            }
        }

        // With no ads yet, the first placement is left to UduWAAdPlacer, and the whole list is
        // redrawn.
        if (adPositions.isEmpty()) {
            Log.e(TAG, "Ads No Fount size :: " + stickerPacks.size());
            new UduWAAdPlacer<>(adStartPos, 1, adInterval).placeAds(stickerPacks, new UduWAStickerPack(1));
            notifyDataSetChanged();
        } else {
            Log.e(TAG, "Apply Swaping");

            // If the first ad is off its slot, every ad moves by the same offset. For example,
            // after a top insert an ad at 3 with adStartPos 2 gives offset = -1, and swap(3, 2)
            // puts it back.
            if (adPositions.get(0) != adStartPos) {
                int offset = adStartPos - adPositions.get(0);
                Log.e(TAG, "swap :: offset :: " + offset);

                for (Integer i : adPositions) {
                    Log.e(TAG, "swap from :: " + i + " toPos :: " + (i + offset));
                    adsPos.put(i + offset, 1);
                    swap(stickerPacks, i, i + offset);


                }
            } else if (adPositions.size() > 1) {
                for (int i = 1; i < adPositions.size(); i++) {
                    int actualPos = adStartPos + (i * adInterval) + i;
                    Log.e(TAG, "Ads Pos :: " + adPositions.get(i) + " ActualPos :: " + actualPos);

                    if (actualPos != adPositions.get(i)) {
                        adsPos.put(actualPos, 1);
                        swap(stickerPacks, adPositions.get(i), actualPos);

                    }

                }
            }
        }


        // Scans again, because the swaps above may have moved ads.
        adPositions.clear();
        for (int i = 0; i < stickerPacks.size(); i++) {
            if (stickerPacks.get(i).getItemType() == 1) {
                Log.e(TAG, "Ads Found at Pos :: " + i);
                adPositions.add(i);
            }
        }


        if (!adPositions.isEmpty()) {
            // Counts how many ads the pack items call for, rounded to nearest. For example, with
            // 20 items, 3 ads, adStartPos 2 and adInterval 4: (20-2-3)/4 = 3.75, which rounds to
            // 4. The loop then tries i = 3 at 17 (inserted, since 20 > 17) and i = 4 at 22
            // (skipped, since only 21 items remain).
            int totalAds = Math.round((stickerPacks.size() - adStartPos - adPositions.size()) / (1.0f * adInterval));
            Log.e(TAG, "totalAds :: " + adPositions.size() + " ActualAds :: " + totalAds + " stickerPacks.size() :: " + stickerPacks.size());
            for (int i = adPositions.size(); i <= totalAds; i++) {
                int actualPos = adStartPos + (i * adInterval) + i;
                Log.e(TAG, "performSwap: ActualAd Pos :: " + actualPos + " i = " + i);
                if (stickerPacks.size() > actualPos) {
                    stickerPacks.add(actualPos, new UduWAStickerPack(1));
                    notifyItemInserted(actualPos);
                }
            }
        }

        // An ad is never left as the last item
        if (!stickerPacks.isEmpty() && stickerPacks.get(stickerPacks.size() - 1).getItemType() == 1) {
            stickerPacks.remove(stickerPacks.size() - 1);
            // After the removal, size() equals the old last index, which is the position to
            // report.
            notifyItemRemoved(stickerPacks.size());
            Log.e(TAG, "Removed New Ad At pos :: " + stickerPacks.size());
        }


    }


    /**
     * Does nothing if either index is past the end, which can happen when an offset or computed
     * slot runs beyond the list.
     */
    private void swap(List<UduWAStickerPack> list, int pos1, int pos2) {
        if (pos1 >= list.size()) {
            return;
        }
        if (pos2 >= list.size()) {
            return;
        }
        UduWAStickerPack temp = list.get(pos1);
        list.set(pos1, list.get(pos2));
        list.set(pos2, temp);
        // Reports the exchange as two moves. The first moves pos1 to pos2. That shifts the other
        // item by one toward pos1, so it now sits at pos2-1 when pos1 < pos2, or at pos2+1
        // otherwise, and the second move carries it to pos1. For example, with swap(3, 2), the
        // item moves 3→2 and then 3→3.
        notifyItemMoved(pos1, pos2);
        notifyItemMoved(pos2 + (pos1 < pos2 ? -1 : 1), pos1);
    }


    /**
     * Counts only pack items and skips ad placeholders.
     */
    public int getItemCountWithoutAd() {

        int itemCount = 0;
        for (UduWAStickerPack uduWAStickerPack :
                stickerPacks) {
            if (uduWAStickerPack.getItemType() == 1) {
                continue;
            }
            itemCount++;
        }
        return itemCount;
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


    public interface RcvMyStickerPacksHolderListener {
        void onMyStickerItemClick(UduWAStickerPack sticker, int pos);
    }
}
