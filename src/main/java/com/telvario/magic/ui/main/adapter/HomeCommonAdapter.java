/*
 * Shows a block of home modules as a two-column grid of cards. The base adapter calls
 * createItemViewHolder, which inflates the cell into a HomeCommonHolder, and then bindItemView,
 * which passes the module at that position to bindItem. bindItem fills in the cover, title,
 * subtitle, episode mark and corner icon, and attaches a debounced click that reports the module
 * through clickListener. selectedPosition is read only when a holder is built, so
 * setSelectedPosition affects only cells created after it is called.
 */
package com.telvario.magic.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.GifLoader;
import app.image.ImageLoader2;
import app.util2.VideoTypeIcons;

import com.telvario.magic.R;
import com.telvario.magic.bean.MJTVModuleDataModel;
import com.telvario.magic.ui.main.adapter.base.HomeBaseAdapter;
import com.telvario.magic.view.HomeCommonSpacesItemDecoration;

import listener.DebouncedClickListener;

import pl.droidsonroids.gif.GifImageView;

/**
 * 通用模块列表
 */
public class HomeCommonAdapter extends HomeBaseAdapter {
    /**
     * -1 means unset; any other value is applied as the subtitle text color, not used as a row
     * position.
     */
    public int selectedPosition=-1;

    public class HomeCommonHolder extends HomeBaseChildHolder {
        // 第一层的背景图
        public CardView cardView;

        // 封面图
        public GifImageView coverImage;
        // 集数
        public View episodeContainer;
        public TextView episodeMark;
        public ImageView badgeView;
        // 标题
        public TextView titleView;
        // 副标题
        public TextView subtitleView;
        // 角标
        public ImageView cornerIcon;

        public HomeCommonHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.commonCell);
            coverImage = itemView.findViewById(R.id.commonImage);
            episodeContainer = itemView.findViewById(R.id.episodeConstraint);
            episodeMark = itemView.findViewById(R.id.episode);
            badgeView = itemView.findViewById(R.id.badge);
            titleView = itemView.findViewById(R.id.titleView);
            subtitleView = itemView.findViewById(R.id.tagView);
            // Clears the tag-style background and padding from the layout so the subtitle shows as
            // plain text.
            subtitleView.setBackground(null);
            subtitleView.setPadding(0, 0, 0, 0);
            // Read only here in the constructor, so holders created before setSelectedPosition
            // keep their original color.
            if (selectedPosition!=-1){
                subtitleView.setTextColor(selectedPosition);
            }
            cornerIcon = itemView.findViewById(R.id.typeIcon);
        }
    }

    @Override
    public void bindItemView(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast relies on createItemViewHolder always producing a HomeCommonHolder.
        bindItem((HomeCommonHolder) holder, modules.get(position));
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
                .inflate(R.layout.home_common_list_cell, parent, false);
        return new HomeCommonHolder(itemView);
    }
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
    }

    /********************************* 以下的代码与模块列表的列表数据相关 ***********************************/

    public final void bindItem(HomeCommonHolder holder, MJTVModuleDataModel item) {
        // Visibility is reset on every bind because holders are recycled between rows.
        holder.cardView.setVisibility(View.VISIBLE);
        holder.titleView.setVisibility(View.VISIBLE);
        holder.subtitleView.setVisibility(View.VISIBLE);
        // An empty or null cover URL shows the placeholder; GIF URLs go through GifLoader and all
        // others are fit-loaded, both at 467x268.
        if (!TextUtils.isEmpty(item.coverUrl)) {
            if (ImageLoader2.isGif(item.coverUrl)) {
                GifLoader.load(holder.coverImage, item.coverUrl, 467, 268, 80);
            } else {
                ImageLoader2.loadFit(context, holder.coverImage, item.coverUrl, 467, 268);
            }
        } else {
            holder.coverImage.setImageResource(R.drawable.ic_default_cover_image_loading);
        }
        holder.titleView.setText(item.title);
        holder.subtitleView.setText(item.subtitle);

        // 显示第几集标志
        holder.episodeMark.setText(item.episodeMark);

        // 角标
        if (item.cornerType != 0) {
            holder.cornerIcon.setVisibility(View.VISIBLE);
            int typeIcon = VideoTypeIcons.getNewIconByCode(item.cornerType);
            if (typeIcon == 0) {
                holder.cornerIcon.setVisibility(View.INVISIBLE);
            } else {
                holder.cornerIcon.setVisibility(View.VISIBLE);
                holder.cornerIcon.setImageResource(typeIcon);
            }
        } else {
            holder.cornerIcon.setVisibility(View.INVISIBLE);
        }

        // badgeView is always hidden here, so the episode bar shows only when episodeMark has
        // text.
        holder.badgeView.setVisibility(View.INVISIBLE);
        // 是否显示集数栏
        if (TextUtils.isEmpty(item.episodeMark) && holder.badgeView.getVisibility() == View.INVISIBLE){
            holder.episodeContainer.setVisibility(View.INVISIBLE);
        }else {
            holder.episodeContainer.setVisibility(View.VISIBLE);
        }

        // 设置点击
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (clickListener != null) {
                    // The index comes from the clicked view's tag rather than the bound position,
                    // so the tag must hold a decimal integer; onModuleClick receives moduleList,
                    // the module at that index, and the index itself.
                    int index = Integer.parseInt(v.getTag().toString());
                    MJTVModuleDataModel moduleData = modules.get(index);
                    clickListener.onModuleClick(moduleList, moduleData, index);
                }
            }
        });
    }
}
