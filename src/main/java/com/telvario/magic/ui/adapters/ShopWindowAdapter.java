/*
 * Shows shop window goods as rows with a fitted image, name and price text. Each row has two tap
 * targets that report the position to separate listeners: the whole row goes to itemClickListener
 * and the inner container to videoClickListener. Listeners are set after construction and checked
 * when a tap arrives, so a tap with no listener does nothing.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.MallHomeData;

import app.image.ImageLoader2;

import java.util.List;

import listener.OnItemClickListener;
import listener.DebouncedClickListener;

import skin.SkinManager;

/**
 * 商品橱窗
 */
public class ShopWindowAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<MallHomeData.GoodsResDTOListBean> goods;
    public OnItemClickListener itemClickListener;
    public OnItemClickListener videoClickListener;

    public ShopWindowAdapter(Context context,
                             List<MallHomeData.GoodsResDTOListBean> goods) {

        this.goods = goods;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return goods != null ? goods.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //设置数据
        MallHomeData.GoodsResDTOListBean good = goods.get(position);
        ShopWindowViewHolder pinLunViewHolder = (ShopWindowViewHolder) holder;
        // The image is loaded fitted to 348 by 348.
        ImageLoader2.loadFit(context, pinLunViewHolder.imageView, good.mallGoodsEspImg, 348, 348);
        pinLunViewHolder.nameView.setText(good.mallGoodsName);
        pinLunViewHolder.priceView.setText(good.perPrice);

        // Taps on the row outside the container reach this listener.
        pinLunViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        // The container is a clickable child of the row, so taps inside it are handled here and do
        // not reach the row's listener.
        pinLunViewHolder.container.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (videoClickListener != null) {
                    // Reports the same position as the row listener; only the target listener
                    // differs.
                    videoClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_window_item, parent, false);
        SkinManager.getInstance().apply(itemView);
        return new ShopWindowViewHolder(itemView);
    }

    public class ShopWindowViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView priceView;
        public ImageView imageView;
        public LinearLayout container;

        public ShopWindowViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_view);
            priceView = itemView.findViewById(R.id.price_view);
            imageView = itemView.findViewById(R.id.image);
            container = itemView.findViewById(R.id.container);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnVideoClickListener(OnItemClickListener listener) {
        videoClickListener = listener;
    }
}
