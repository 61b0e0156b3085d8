/*
 * Shows a list of goods beans as RecyclerView rows. onCreateViewHolder inflates one item layout,
 * applies the skin to it and wraps it in a GoodsViewHolder that caches the name, price and image
 * views. onBindViewHolder then fills those views from the bean at the bound position. A tap on a
 * row reports that position to the listener set through setOnItemClickListener, if one is set when
 * the tap happens.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.MallHomeData;
import app.image.ImageLoader2;
import listener.DebouncedClickListener;
import listener.OnItemClickListener;
import skin.SkinManager;

import java.util.List;

public class HotGoodsAdapter extends RecyclerView.Adapter {
    /**
     * This is the same list object the caller passed in, not a copy. It may be null, in which case
     * getItemCount reports zero and no row is bound.
     */
    private List<MallHomeData.GoodsResDTOListBean> goods;
    private Context context;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The click handlers read this field when they fire, not when the row is bound, so a listener
     * set after binding still receives clicks.
     */
    private OnItemClickListener itemClickListener;

    public HotGoodsAdapter(Context context, List<MallHomeData.GoodsResDTOListBean> data) {
        this.goods = data;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MallHomeData.GoodsResDTOListBean goodsBean = goods.get(position);
        // The cast holds because onCreateViewHolder only ever creates GoodsViewHolder instances
        // and the adapter has a single view type.
        GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
        ImageLoader2.loadFit(context, goodsViewHolder.imageView, goodsBean.mallGoodsEspImg,
                348, 348);
        goodsViewHolder.nameView.setText(goodsBean.mallGoodsName);
        goodsViewHolder.priceView.setText(goodsBean.perPrice);
        // A new handler is attached on every bind, so a recycled row reports the position it was
        // last bound to rather than an earlier one.
        goodsViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the view itself, while passing the parent
        // keeps the layout's own layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mall_home_goods_item_second, parent, false);
        // The skin is applied once per created view, not on each bind, so recycled rows keep it.
        SkinManager.getInstance().apply(view);
        return new GoodsViewHolder(view);
    }

    private class GoodsViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView priceView;
        ImageView imageView;

        GoodsViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            priceView = itemView.findViewById(R.id.tv_price);
            imageView = itemView.findViewById(R.id.iv_goods);
        }
    }
}
