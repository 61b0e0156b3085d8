/*
 * Shows TV program rows with a cover, title, play count and tag, and passes a row click's skipType
 * and detailId to OnAdClickListener. There is no constructor taking data, so items must be
 * assigned directly. Until then the list shows no rows.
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

import java.util.List;

import listener.OnAdClickListener;
import listener.DebouncedClickListener;

import skin.SkinManager;

/**
 * 电视节目列表适配器
 */
public class MageeTvListAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Public and assigned from outside the adapter. A null value counts as zero rows, so binding
     * never reads from it then.
     */
    public List<SectionItemBean> items;
    public OnAdClickListener clickListener;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Inflation and image loading use this context, so holders can only be created after the
        // adapter is attached.
        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TvListViewHolder vh = (TvListViewHolder) holder;
        SectionItemBean item = items.get(position);

        // 封面图
        if (!TextUtils.isEmpty(item.imgUrl)) {
            // Only a non-empty URL loads an image, scaled to 390 by 225. Otherwise the cover is
            // not touched and keeps whatever it last showed.
            ImageLoader2.loadFit(context, vh.coverImage,
                    item.imgUrl, 390, 225);
        }

        // 角标始终隐藏
        vh.badge.setVisibility(View.GONE);

        // 标题
        vh.titleText.setText(item.itemTitle);

        // 播放次数
        vh.playCountText.setText(item.playNumber);

        // 标签
        vh.tagText.setText(item.itemTag);

        // 点击跳转
        vh.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Without a listener a click does nothing. The item used is the one captured at
                // this holder's last bind.
                if ( clickListener != null) {
                    clickListener.onAdClick(item.skipType, item.detailId);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_tv_list, parent, false);
        SkinManager.getInstance().applySkin(view);
        return new TvListViewHolder(view);
    }

    /**
     * Clicks read the field when they happen, so setting it after binding still works.
     */
    public void setOnMainItemClickListener(OnAdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Looks up the views of item_tv_list once per holder. Binding calls methods on all five, so
     * the layout must contain each id.
     */
    public class TvListViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public ImageView badge;
        public TextView titleText;
        public TextView tagText;
        public TextView playCountText;

        public TvListViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_cover);
            badge = itemView.findViewById(R.id.iv_badge);
            titleText = itemView.findViewById(R.id.tv_title);
            tagText = itemView.findViewById(R.id.tv_tag);
            playCountText = itemView.findViewById(R.id.tv_play_count);
        }
    }
}
