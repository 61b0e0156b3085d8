/*
 * Shows navigation icons in a three-column grid, one ImageView per item, inflated from
 * item_mj_navigation2. createItemDecoration is not overridden, so item spacing is whatever the
 * base class returns.
 */
package com.telvario.magic.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.ui.main.adapter.base.HomeBaseAdapter;

/**
 *  首页导航
 */
public class MageeGridNavigation2Adapter extends HomeBaseAdapter {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mj_navigation2,parent,false);
        return new GridNavigationHolder(view);
    }

    @Override
    public void bindItemView(@NonNull RecyclerView.ViewHolder holder, int position) {
        GridNavigationHolder gridViewHolder = (GridNavigationHolder) holder;
        throw new NullPointerException();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        // With a span count of 3, positions 0 to 2 form the first row, 3 to 5 the second, and so
        // on.
        GridLayoutManager layoutManager = new GridLayoutManager(context,3);
        return layoutManager;
    }

    public class GridNavigationHolder extends HomeBaseAdapter.HomeBaseChildHolder{
        public ImageView icon;
        public GridNavigationHolder(@NonNull View itemView) {
            super(itemView);
            // Only the icon view is kept; if the layout has no view with this id, findViewById
            // returns null.
            icon = itemView.findViewById(R.id.item_grid_navigation_icon);
        }
    }
}
