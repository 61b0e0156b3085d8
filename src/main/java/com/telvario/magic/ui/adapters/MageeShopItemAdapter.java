/*
 * Shows the items of one shop section as tiles in a horizontal row and forwards a tile click to
 * the OnAdClickListener. Each bind loads the image into the cover, sets the title and attaches a
 * debounced click handler. The handler picks what to pass as the target from the item's skip type.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;

import app.image.ImageLoader2;

import app.router.RouteNavigator;

import java.util.List;

import listener.OnAdClickListener;
import listener.DebouncedClickListener;

import skin.SkinManager;

/**
 * 商品项适配器
 */
public class MageeShopItemAdapter extends RecyclerView.Adapter {
    /**
     * Set in onAttachedToRecyclerView. Inflation and image loading need it, so the adapter must be
     * attached before holders are created.
     */
    public Context context;
    /**
     * Held by reference. MageeShopAdapter refills this same list in place and then notifies this
     * adapter.
     */
    public List<SectionItemBean> items;
    public OnAdClickListener clickListener;

    public MageeShopItemAdapter(List<SectionItemBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShopItemViewHolder vh = (ShopItemViewHolder) holder;
        SectionItemBean item = items.get(position);

        // With no URL, nothing is loaded and the cover is cleared.
        if (!TextUtils.isEmpty(item.imgUrl)) {
            // The image is loaded scaled to 180 by 180.
            ImageLoader2.loadFit(context, vh.cover, item.imgUrl, 180, 180);
        } else {
            vh.cover.setImageDrawable(null);
        }
        vh.titleText.setText(item.itemTitle);
        // The whole tile is clickable, and the item is captured at bind time, so a click uses this
        // holder's last bound item.
        vh.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if ( clickListener != null) {
                    // Web routes pass jumpUrl as the target, and all other skip types pass
                    // detailId. So a web item needs jumpUrl filled, and other items need detailId.
                    if (RouteNavigator.isWebRoute(item.skipType)) {
                        clickListener.onAdClick(item.skipType, item.jumpUrl);
                    } else {
                        clickListener.onAdClick(item.skipType, item.detailId);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_shop_child, parent, false);
        SkinManager.getInstance().applySkin(view);
        return new ShopItemViewHolder(view);
    }

    /**
     * MageeShopAdapter calls this while building each section holder. Clicks read the field at the
     * moment they happen.
     */
    public void setOnMainItemClickListener(OnAdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class ShopItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView cover;

        public ShopItemViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_tv);
            cover = itemView.findViewById(R.id.iv_img);
            ImageView arrowIcon = itemView.findViewById(R.id.iv_arrow);
        }
    }
}
