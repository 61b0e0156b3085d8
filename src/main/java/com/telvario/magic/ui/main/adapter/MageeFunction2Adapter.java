/*
 * Supplies a home-page row of function entries that scrolls horizontally, with each item sized so
 * that five items and their padding share the screen width. createItemViewHolder inflates
 * item_home2_function with the adapter's context field and wraps it in FunctionHolder, whose
 * constructor sets the item's width before RecyclerView attaches it. createLayoutManager supplies
 * a horizontal linear layout, and createItemDecoration spaces items with a 6dp padding decoration.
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
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.ui.main.adapter.base.HomeBaseAdapter;
import com.telvario.magic.view.HomePaddingSpacesItemDecoration;

import app.util.DensityUtils;
import app.util.ScreenUtils;

public class MageeFunction2Adapter extends HomeBaseAdapter {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the view layout params without attaching
        // it, and the holder constructor then edits those params; RecyclerView attaches the view
        // itself later.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home2_function,parent,false);
        return new FunctionHolder(view);
    }

    @Override
    public void bindItemView(@NonNull RecyclerView.ViewHolder holder, int position) {
        FunctionHolder functionHolder = (FunctionHolder) holder;
        throw new NullPointerException();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        return layoutManager;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(Context context) {
        return new HomePaddingSpacesItemDecoration(DensityUtils.dp2px(6.0F));
    }

    public class FunctionHolder extends HomeBaseAdapter.HomeBaseChildHolder{
        public ImageView icon;
        public TextView label;

        public FunctionHolder(@NonNull View itemView) {
            super(itemView);
            //计算每个item的宽度
            int paddingLipWidth = (int)itemView.getContext().getResources().getDimension(R.dimen.home_padding_size);
            int itemPadding = DensityUtils.dp2px(12.0F);
            // Five 12dp item paddings, a further 5dp and the home padding dimension all come off
            // the screen width before it is divided by five; e.g. with a 1080px screen, a 48px
            // padding dimension and dp2px returning 36 and 15, (1080-48-180-15)/5 = 167px after
            // integer division.
            int itemWidth = (ScreenUtils.getScreenWidth(itemView.getContext()) - paddingLipWidth - itemPadding * 5 - DensityUtils.dp2px(5.0F)) / 5;
            //动态赋值
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // The width is set in the constructor rather than in bindItemView, so each holder is
            // sized once and keeps that width when it is recycled.
            layoutParams.width = itemWidth;
            itemView.setLayoutParams(layoutParams);

            icon = itemView.findViewById(R.id.item_function_icon);
            label = itemView.findViewById(R.id.item_function_title);
        }
    }
}
