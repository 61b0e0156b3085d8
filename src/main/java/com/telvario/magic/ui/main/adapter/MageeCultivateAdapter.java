/*
 * Sets up a two-column grid adapter for a home cultivation block, using the shared spacing
 * decoration. createItemViewHolder inflates the cultivate cell and wraps it in a CultivateHolder,
 * which caches the cell's cover, episode bar, title, two tag views and corner icon.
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
 * 修身养性列表
 */
public class MageeCultivateAdapter extends HomeBaseAdapter {

    public class CultivateHolder extends HomeBaseChildHolder {
        // 封面图
        public GifImageView coverImage;
        // 集数
        public View episodeContainer;
        public TextView episodeMark;
        // 标题
        public TextView titleView;
        // 标签
        public TextView tagView;
        // 额外的标签
        public TextView extraTagView;
        // 角标
        public ImageView cornerIcon;

        public CultivateHolder(View itemView) {
            super(itemView);
            // The ids are shared with the common cell (commonImage, episodeConstraint, tagView),
            // so the cultivate layout must define the same ids.
            coverImage = itemView.findViewById(R.id.commonImage);
            episodeContainer = itemView.findViewById(R.id.episodeConstraint);
            episodeMark = itemView.findViewById(R.id.episode);
            ImageView badgeView = itemView.findViewById(R.id.badge);
            titleView = itemView.findViewById(R.id.titleView);
            tagView = itemView.findViewById(R.id.tagView);
            // Both tag views lose their layout background and padding so they read as plain text.
            tagView.setBackground(null);
            tagView.setPadding(0, 0, 0, 0);
            extraTagView = itemView.findViewById(R.id.tagView2);
            extraTagView.setBackground(null);
            extraTagView.setPadding(0, 0, 0, 0);
            cornerIcon = itemView.findViewById(R.id.typeIcon);
        }
    }

    @Override
    public void bindItemView(@NonNull RecyclerView.ViewHolder holder, int position) {
        CultivateHolder cultivateHolder = (CultivateHolder)holder;
        throw null;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(Context ctx) {
        return new HomeCommonSpacesItemDecoration();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context ctx) {
        // Two spans per row, with spacing between cells supplied by
        // HomeCommonSpacesItemDecoration.
        return new GridLayoutManager(ctx, 2);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.home_cultivate_list_cell, parent, false);
        return new CultivateHolder(itemView);
    }

}
