/*
 * Sets up a two-column grid adapter for a home activity block, using the shared spacing
 * decoration. createItemViewHolder inflates the activity cell and wraps it in an ActivityHolder,
 * which caches the cell's cover, title, subtitle, icon, badge and banner views. clearSelection
 * resets selectedPosition to -1 and redraws the list only when a selection was set.
 */
package com.telvario.magic.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.ui.main.adapter.base.HomeBaseAdapter;
import com.telvario.magic.view.HomeCommonSpacesItemDecoration;

import pl.droidsonroids.gif.GifImageView;

/**
 * 活动2
 */
public class MageeActivity2Adapter extends HomeBaseAdapter {
    /**
     * -1 means nothing is selected; clearSelection returns the value to -1.
     */
    public int selectedPosition=-1;

    public class ActivityHolder extends HomeBaseChildHolder {
        // 封面图
        public GifImageView coverImage;
        // 标题
        public TextView titleView;
        public TextView subtitleView;
        public ImageView iconView;
        public ImageView badgeView;
        public GifImageView bannerImage;

        // 构造方法
        public ActivityHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.coverImage);
            // The view ids do not match the field names: titleView comes from subject, badgeView
            // from typeIcon and bannerImage from badge, so layout changes must follow the ids
            // rather than the field names.
            titleView = itemView.findViewById(R.id.subject);
            subtitleView = itemView.findViewById(R.id.value_activity_2_content);
            iconView = itemView.findViewById(R.id.value_activity_2_icon);
            badgeView = itemView.findViewById(R.id.typeIcon);
            bannerImage = itemView.findViewById(R.id.badge);
        }
    }

    @Override
    public void bindItemView(@NonNull RecyclerView.ViewHolder holder, int position) {
        ActivityHolder actHolder = (ActivityHolder)holder;
        throw null;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(Context ctx) {
        return new HomeCommonSpacesItemDecoration();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context ctx) {
        return new GridLayoutManager(ctx, 2);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.home_value_activity_2_list_cell, parent, false);
        return new ActivityHolder(itemView);
    }
    public void clearSelection(){
        // Skips notifyDataSetChanged when already cleared, which avoids a full rebind of every
        // row.
        if(this.selectedPosition!=-1){
            this.selectedPosition=-1;
            notifyDataSetChanged();
        }
    }
}
