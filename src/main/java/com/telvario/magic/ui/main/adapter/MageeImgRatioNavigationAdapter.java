/*
 * Builds a horizontally scrolling row of navigation items, each pairing an icon with a text label,
 * inflated from item_mj_navigation. The layout manager scrolls horizontally in normal order, and
 * the decoration spaces items by the home_tab2_margin dimension. ImgRatioNavigationHolder keeps
 * the icon and label views for binding.
 */
package com.telvario.magic.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.ui.main.adapter.base.HomeBaseAdapter;
import com.telvario.magic.view.HomePaddingSpacesItemDecoration;

/**
 * 图文一体的导航
 */
public class MageeImgRatioNavigationAdapter extends HomeBaseAdapter {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mj_navigation,parent,false);
        return new ImgRatioNavigationHolder(view);
    }

    @Override
    public void bindItemView(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImgRatioNavigationHolder imgRatioNavigationHolder = (ImgRatioNavigationHolder) holder;
        throw new NullPointerException();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        // The third argument false keeps normal order, so position 0 sits at the start edge rather
        // than the end.
        return new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(Context context) {
        // getDimension returns pixels as a float, and the cast truncates it; e.g. 10.5px becomes
        // 10.
        int spacing = (int) context.getResources().getDimension(R.dimen.home_tab2_margin);
        return new HomePaddingSpacesItemDecoration(spacing);
    }

    public class ImgRatioNavigationHolder extends HomeBaseAdapter.HomeBaseChildHolder{
        public ImageView icon;
        public TextView label;
        public ImgRatioNavigationHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.item_grid_navigation_icon);
            label = itemView.findViewById(R.id.item_grid_navigation_txt);
        }
    }
}
