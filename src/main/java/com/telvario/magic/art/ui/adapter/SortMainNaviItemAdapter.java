/*
 * Lays out navigation entries as fixed-width grid cells with an expand/collapse toggle cell. The
 * public expanded flag drives getItemCount and getItemViewType together. When collapsed with more
 * than 15 entries, the first 14 entries show and the 15th cell is the toggle; when expanded, every
 * entry shows, followed by the toggle. Tapping an entry reports its id through ItemClickListener,
 * and tapping the toggle flips expanded and reloads the whole list.
 */
package com.telvario.magic.art.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.NavigationBean;

import app.image.ImageLoader2;

import app.util.DensityUtils;
import app.util.ScreenUtils;

import java.util.List;

import listener.DebouncedClickListener;

public class SortMainNaviItemAdapter extends RecyclerView.Adapter {

    /**
     * View type values compared in onBindViewHolder and onCreateViewHolder to pick the holder
     * class.
     */
    public int TYPE_ITEM = 0;
    public int TYPE_MORE = 1;

    public Context context;
    public List<NavigationBean> navigations;
    public ItemClickListener listener;

    public boolean expanded = false;


    public SortMainNaviItemAdapter(List<NavigationBean> navigations) {
        this.navigations = navigations;
    }

    @Override
    public int getItemCount() {
        if (expanded) {
            // Expanded means every entry plus one toggle cell, whatever the entry count. For
            // example, 20 entries give 21 cells.
            return navigations.size() + 1;
        } else {
            // Collapsed: at most 15 cells, the last one being the "more" toggle
            if (navigations.size() > 15) {
                return 15;
            }
            // With 15 or fewer entries there is no toggle cell, so every cell is an entry.
            return navigations.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (expanded) {
            if (position < navigations.size()) {
                return TYPE_ITEM;
            }
            return TYPE_MORE;
        } else {
            if (navigations.size() > 15) {
                // Position 14 is the 15th cell, so 14 entries plus the toggle fill the 15 cells
                // counted above. For example, 20 entries show entries 0 to 13 followed by the
                // toggle.
                if (position < 14) {
                    return TYPE_ITEM;
                }
                return TYPE_MORE;
            }
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == TYPE_ITEM) {
            NavigationBean item = navigations.get(position);
            ItemHolder h = (ItemHolder) holder;
            // An empty icon URL skips the image load.
            if (!TextUtils.isEmpty(item.typeIcon)) {
                ImageLoader2.loadPlaceholder(context, h.iconView, item.typeIcon);
            }
            h.titleView.setText(item.shortName);
            // The id becomes the tag that the click listener casts back to String and passes to
            // the listener.
            h.itemView.setTag(item.id);
        } else {
            MoreHolder h = (MoreHolder) holder;
            // Label and icon follow expanded, so a rebind after notifyDataSetChanged matches what
            // toggleExpanded set directly.
            if (expanded) {
                h.iconView.setImageResource(R.drawable.art_navi_contract_icon);
                h.titleView.setText("收起");
            } else {
                h.iconView.setImageResource(R.drawable.art_navi_more_icon);
                h.titleView.setText("更多");
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Assigned before either holder is constructed, because both constructors read this field
        // to compute the cell width.
        context = parent.getContext();
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.art_sort_main_navi_item, parent, false);
            return new ItemHolder(view);
        } else {
            // Both view types inflate the same cell layout; only the holder class and its click
            // behavior differ.
            View view = LayoutInflater.from(context).inflate(R.layout.art_sort_main_navi_item, parent, false);
            return new MoreHolder(view);
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;

        public ItemHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Five cells share the screen width less 20dp. For example, a 1080px screen at 3x
            // density gives (1080 - 60) / 5 = 204px per cell, matching the five-column grid that
            // SortMainPageAdapter sets up.
            layoutParams.width = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(20.0F)) / 5;
            itemView.setLayoutParams(layoutParams);
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View view) {
                    // With no listener set, taps on entries do nothing.
                    if (listener != null) {
                        String id = (String) itemView.getTag();
                        listener.onItemClick(id);
                    }
                }
            });
        }
    }

    public class MoreHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;

        public MoreHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.width = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(20.0F)) / 5;
            itemView.setLayoutParams(layoutParams);
            itemView.setOnClickListener(view -> toggleExpanded(view));
        }

        private void toggleExpanded(View view) {
            if (expanded) {
                expanded = false;
                iconView.setImageResource(R.drawable.art_navi_more_icon);
                titleView.setText("更多");
            } else {
                expanded = true;
                iconView.setImageResource(R.drawable.art_navi_contract_icon);
                titleView.setText("收起");
            }
            // Rebinds every cell, so the count and view types are recomputed from the new flag.
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(String id);
    }
}
