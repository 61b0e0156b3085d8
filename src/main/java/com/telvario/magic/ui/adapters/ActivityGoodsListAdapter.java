/*
 * Binds a caller-supplied list of activity goods to rows that show an image, a name and a price.
 * The list is held by reference, so the caller changes it and then notifies the adapter. The
 * context is captured when the adapter is attached to its RecyclerView and is used for image
 * loading. A debounced row click passes the goods id to the registered GoodsClickListener.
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

import app.image.ImageLoader2;

import callback.GoodsClickListener;

import skin.SkinManager;

import com.telvario.magic.R;
import com.telvario.magic.bean.MallActivityBean;

import listener.DebouncedClickListener;

import java.util.List;

/**
 * 活动商品列表适配器
 */
public class ActivityGoodsListAdapter extends RecyclerView.Adapter {

    /**
     * Set in onAttachedToRecyclerView; it is null until the adapter is attached.
     */
    public Context context;
    public List<MallActivityBean.MallActivityGoodsBean> goods;
    public GoodsClickListener onGoodsClickListener;

    public ActivityGoodsListAdapter(List<MallActivityBean.MallActivityGoodsBean> goods) {
        this.goods = goods;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        if (goods == null) {
            return 0;
        } else {
            return goods.size();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsViewHolder goodsViewHolder = (GoodsViewHolder)holder;
        final MallActivityBean.MallActivityGoodsBean good = goods.get(position);

        // Loaded through the placeholder variant of ImageLoader2.
        ImageLoader2.loadPlaceholder(context, goodsViewHolder.imageView, good.mallGoodsEspImg);
        goodsViewHolder.nameView.setText(good.mallGoodsName);
        // The price is shown as a raw string conversion of perPrice, with no currency or decimal
        // formatting.
        goodsViewHolder.priceView.setText(String.valueOf(good.perPrice));

        // A new listener is set on every bind and captures this row's item, so a recycled row
        // reports the goods it currently shows.
        goodsViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The listener is checked at click time, so setting it after rows are bound still
                // takes effect.
                if (onGoodsClickListener != null) {
                    onGoodsClickListener.onGoodsClick(good.mallGoodsId);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_goods, parent, false);
        // The skin is applied once when the row view is created, not on each bind.
        SkinManager.getInstance().applySkin(view);

        return new GoodsViewHolder(view);
    }

    public void setOnGoodsClickListener(GoodsClickListener listener) {
        this.onGoodsClickListener = listener;
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        public TextView priceView;
        public TextView nameView;
        public ImageView imageView;

        public GoodsViewHolder(View itemView) {
            super(itemView);

            priceView = itemView.findViewById(R.id.priceView);
            nameView = itemView.findViewById(R.id.nameView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
