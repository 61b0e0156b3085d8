/*
 * Shows the goods of a store category as grid cells with a cover image and name. When the list is
 * null or empty, it shows a single full-width empty placeholder instead. getItemCount and
 * getItemViewType both decide by that same emptiness check. The span lookup installed at attach
 * time uses the view type to widen the placeholder. Tapping a cell passes the good's id to the
 * registered GoodsClickListener through onGoodsClicked.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader2;

import callback.GoodsClickListener;

import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.magic.R;
import com.telvario.magic.bean.MallGoodItemBean;

import java.util.List;

import skin.SkinManager;

public class StoreSortGoodsListAdapter extends BaseLoadAdapter {

    private List<MallGoodItemBean> goods;
    private Context recyclerContext;
    private GoodsClickListener goodsClickListener;


    public StoreSortGoodsListAdapter(List<MallGoodItemBean> goods) {
        this.goods = goods;
    }


    @Override
    public int getItemCount() {
        // An absent or empty list still yields one row so the placeholder can appear: null or size
        // 0 gives 1, while 6 goods give 6.
        if (this.goods == null || this.goods.size() == 0) {
            return 1;
        } else {
            return this.goods.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, not on the position, so at any
        // moment every row has the same type.
        if (goods == null || goods.size() == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Needed later by loadPlaceholder when cells are bound.
        this.recyclerContext = recyclerView.getContext();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The placeholder takes the full span count so it stretches across the grid.
                    // Each good takes one span, so with 3 spans the goods fill three per line.
                    if (getItemViewType(position) == 0) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows have nothing to bind.
        if (getItemViewType(position) == 1) {
            GoodsViewHolder vh = (GoodsViewHolder)holder;
            MallGoodItemBean bean = goods.get(position);
            vh.nameText.setText(bean.mallGoodsName);
            ImageLoader2.loadPlaceholder(recyclerContext, vh.coverImage, bean.mallGoodsEspImg);
            // bean is captured at bind time, so the click reports the good this cell was bound to.
            vh.itemView.setOnClickListener(view -> onGoodsClicked(bean, view));
        }
    }

    /**
     * With no listener registered, the tap is ignored.
     */
    private void onGoodsClicked(MallGoodItemBean mallGoodItemBean, View view) {
        if (this.goodsClickListener != null) {
            this.goodsClickListener.onGoodsClick(mallGoodItemBean.mallGoodsId);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == 0) {
            View rootView =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_mall_empty, parent, false);
            SkinManager.getInstance().applySkin(rootView);
            return new EmptyViewHolder(rootView);
        } else {
            View rootView =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_mall_child_cateogory, parent, false);
            SkinManager.getInstance().applySkin(rootView);
            return new GoodsViewHolder(rootView);
        }

    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView coverImage;
        AppCompatTextView nameText;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.cover);
            nameText =  itemView.findViewById(R.id.name);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setOnGoodsClickListener(GoodsClickListener goodsClickListener) {
        this.goodsClickListener = goodsClickListener;
    }
}
