/*
 * Builds carousel items from item_carousel_base, each about a third of the screen plus 30dp wide,
 * less margins. SelectHolder sets that width in its constructor, using the adapter's context
 * field, and keeps the GIF cover, title and subtitle views.
 */
package com.telvario.magic.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.ui.main.adapter.base.HomeBaseAdapter;

import app.util.DensityUtils;
import app.util.ScreenUtils;

import pl.droidsonroids.gif.GifImageView;

/**
 * 轮播
 */
public class MageeSelect2Adapter extends HomeBaseAdapter {
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_carousel_base,parent,false);

        return new SelectHolder(view);
    }

    @Override
    public void bindItemView(@NonNull RecyclerView.ViewHolder holder, int position) {
        SelectHolder selectHolder = (SelectHolder) holder;
        throw new NullPointerException();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return null;
    }

    public class SelectHolder extends HomeBaseAdapter.HomeBaseChildHolder{
        public GifImageView cover;
        public TextView title,subtitle;
        public SelectHolder(@NonNull View itemView) {
            super(itemView);
            //动态控制宽度
            int paddingSize = (int)context.getResources().getDimension(R.dimen.home_padding_size);
            //item中空白 每个item有两边的外边距，一个间隔空白
            int itemAllSpace = paddingSize + DensityUtils.dp2px(6.0F) * 2;
            // Adding 30dp before dividing by three makes each item wider than a third of the width
            // left after margins; e.g. with a 1080px screen, 48px padding and dp2px returning 18
            // and 90, (1080+90-(48+36))/3 = 1086/3 = 362px.
            int gifSize = (ScreenUtils.getScreenWidth(context)  + DensityUtils.dp2px(30.0F) - itemAllSpace)/3;
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // The width is set before the child views are looked up and stays fixed when the
            // holder is recycled.
            layoutParams.width = gifSize;
            itemView.setLayoutParams(layoutParams);

            cover = itemView.findViewById(R.id.item_seasons2_cover);
            title = itemView.findViewById(R.id.item_seasons2_title);
            subtitle = itemView.findViewById(R.id.item_seasons2_amount);
        }
    }
}
