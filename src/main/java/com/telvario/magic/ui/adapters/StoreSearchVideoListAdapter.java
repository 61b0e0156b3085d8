/*
 * Shows goods as video cards with a cover image and an add-to-cart area, using one layout for
 * every row. Tapping a card reports that good's id to the GoodsClickListener. Every add-to-cart
 * area shares the single DebouncedClickListener given to setOnVideoTextClicklistener. The list is
 * held by reference, so the caller's changes to it appear once the caller notifies the adapter.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader2;

import callback.GoodsClickListener;

import com.telvario.magic.R;
import com.telvario.magic.bean.MallGoodItemBean;

import java.util.List;

import listener.DebouncedClickListener;

import skin.SkinManager;

public class StoreSearchVideoListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<MallGoodItemBean> goods;
    private GoodsClickListener goodsClickListener;
    private DebouncedClickListener videoTextClickListener;

    public StoreSearchVideoListAdapter(Context context, List<MallGoodItemBean> goods) {
        this.goods = goods;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (goods == null) {
            return 0;
        }
        return goods.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // item is captured here so the click handler reports the id of the good this row was bound
        // to, not whatever sits at that position later.
        MallGoodItemBean item = goods.get(position);
        VideoItemViewHolder viewHolder = (VideoItemViewHolder) holder;
        ImageLoader2.loadRoundedJpg(context, viewHolder.coverImage, item.mallGoodsEspImg, 260, 260, 20);
        viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (null != goodsClickListener) {
                    goodsClickListener.onGoodsClick(item.mallGoodsId);
                }
            }
        });
        // This is set on every bind, so a listener registered later takes effect as rows rebind.
        // The single instance serves all rows and knows only the view it receives.
        viewHolder.cartLayout.setOnClickListener(videoTextClickListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With only one view type, every row inflates the same card layout and holder.
        View rootView =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_goods_video_list, parent, false);
        SkinManager.getInstance().applySkin(rootView);
        return new VideoItemViewHolder(rootView);
    }

    public class VideoItemViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView coverImage;
        LinearLayout cartLayout;

        public VideoItemViewHolder(@NonNull View itemView) {
            super(itemView);

            coverImage = itemView.findViewById(R.id.cover);

            AppCompatTextView mTextVideoCnt = itemView.findViewById(R.id.desc);

            cartLayout = itemView.findViewById(R.id.layAddcart);

            AppCompatTextView mTextOldPrice = itemView.findViewById(R.id.tvOldPrice);
        }
    }


    public void setOnGoodsClickListener(GoodsClickListener goodsClickListener) {
        this.goodsClickListener = goodsClickListener;
    }

    public void setOnVideoTextClicklistener(DebouncedClickListener clicklistener) {
        this.videoTextClickListener = clicklistener;
    }
}
