/*
 * Provides a horizontally scrolling navigation row whose item width depends on how many modules
 * the section has. ProgramNavigationHolder2 reads the adapter's modules list when it is
 * constructed and sets the item width so that three items share the screen. It subtracts different
 * margins when there are more than three modules than when there are three or fewer. Each holder's
 * width is fixed when it is created, so later changes to modules do not resize holders that
 * already exist. Items are spaced by a 4dp padding decoration.
 */
package com.telvario.magic.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.ui.main.adapter.base.HomeBaseAdapter;
import com.telvario.magic.view.HomePaddingSpacesItemDecoration;

import app.util.DensityUtils;
import app.util.ScreenUtils;

/**
 * 课程导航
 */
public class MageeProgramNavigation2Adapter extends HomeBaseAdapter {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home2_navigation,parent,false);
        return new ProgramNavigationHolder2(view);
    }

    @Override
    public void bindItemView(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProgramNavigationHolder2 navigationHolder2 = (ProgramNavigationHolder2) holder;
        throw new NullPointerException();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,OrientationHelper.HORIZONTAL,false);
        return layoutManager;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(Context context) {
        return new HomePaddingSpacesItemDecoration(DensityUtils.dp2px(4.0F));
    }

    public class ProgramNavigationHolder2 extends HomeBaseAdapter.HomeBaseChildHolder {
        public ImageView icon;

        public ProgramNavigationHolder2(@NonNull View itemView) {
            super(itemView);
            int itemWidth;
            // When modules is null, neither branch runs and the item keeps the width it was
            // inflated with.
            if (modules != null){
                if (modules.size() > 3){
                    //计算每个item的宽度
                    int itemPadding = DensityUtils.dp2px(8.0F);
                    // With more than three modules, three 8dp gaps, a further 5dp and the home
                    // padding come off the screen width before it is divided by three; e.g. with a
                    // 1080px screen, 48px padding and dp2px returning 24 and 15, (1080-48-72-15)/3
                    // = 315px.
                    itemWidth = (ScreenUtils.getScreenWidth(itemView.getContext()) -
                            (int)itemView.getContext().getResources().getDimension(R.dimen.home_padding_size) -
                            itemPadding * 3 - DensityUtils.dp2px(5.0F))/3;
                    //动态赋值
                    ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                    layoutParams.width = itemWidth;
                    itemView.setLayoutParams(layoutParams);
                }else {
                    // With three or fewer modules, the home_all_margin_size dimension and two 8dp
                    // gaps come off instead; e.g. with 48px padding, a 30px margin and 24px per
                    // gap, (1080-48-30-48)/3 = 318px.
                    itemWidth = (ScreenUtils.getScreenWidth(itemView.getContext()) -
                            (int)itemView.getContext().getResources().getDimension(R.dimen.home_padding_size) -
                            (int)itemView.getContext().getResources().getDimension(R.dimen.home_all_margin_size) -
                            DensityUtils.dp2px(8.0F) * 2)/3;

                    //动态赋值
                    ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                    layoutParams.width = itemWidth;
                    itemView.setLayoutParams(layoutParams);
                }
            }


            icon = itemView.findViewById(R.id.item_function_icon);
        }
    }
}
