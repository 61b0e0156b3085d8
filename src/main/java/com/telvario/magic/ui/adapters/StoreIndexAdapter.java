/*
 * Builds a store landing page from up to three kinds of rows: a poster image (type 0), a discount
 * banner (type 1) and an embedded list of goods (type 2). Each row is enabled by calling the
 * matching with* builder method. Row order is the order of those calls, held in itemTypes, and the
 * view type of each position is read straight from that list. Poster and banner rows load one
 * image and forward debounced taps to their listeners, while the goods row hands its data and
 * listeners to a nested StoreGoodsAdapter. Nothing here notifies RecyclerView when a row is added,
 * so the builder calls belong before the adapter is shown.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader2;

import callback.GoodsClickListener;

import com.telvario.common.base.BaseHolder;
import com.telvario.magic.R;
import com.telvario.magic.bean.MallStoreIndexBean;

import java.util.ArrayList;
import java.util.List;

import listener.DebouncedClickListener;
import listener.OnItemClickListener;

import skin.SkinManager;

public class StoreIndexAdapter extends RecyclerView.Adapter {

    /**
     * One entry per row, in display order. For example, withGoods(list) followed by
     * withDiscount(bean) yields [2, 1], so the goods list sits above the banner.
     */
    private List<Integer> itemTypes = new ArrayList<>();
    private MallStoreIndexBean.GiftBean discount; // 优惠券
    private List<MallStoreIndexBean.GoodsBean> goods; // 可优惠的商品
    private MallStoreIndexBean.GiftBean poster; // 概念宣传海报
    private OnItemClickListener posterClickListener; // 概念宣传海报点击事件
    private OnItemClickListener discountClickListener; // 优惠券点击事件
    private GoodsClickListener goodsClickListener;
    private Context context;
    private OnItemClickListener moreClickListener;

    /**
     * A null argument adds nothing. Each non-null call appends another type-1 row and replaces the
     * stored bean, so calling it twice gives two banner rows that both show the latest bean.
     */
    public StoreIndexAdapter withDiscount(MallStoreIndexBean.GiftBean discount) {
        if (null == discount) {
            return this;
        }
        this.discount = discount;
        itemTypes.add(1);
        return this;
    }

    /**
     * Null or empty lists are skipped, so a goods row exists only when there is at least one good.
     * The list is stored by reference.
     */
    public StoreIndexAdapter withGoods(List<MallStoreIndexBean.GoodsBean> goodsBeans) {
        if (null == goodsBeans || goodsBeans.size() <= 0) {
            return this;
        }
        this.goods = goodsBeans;
        itemTypes.add(2);
        return this;
    }

    /**
     * Uses the same null rule as withDiscount. The poster row is appended wherever this call falls
     * in the sequence; it is not forced to the top.
     */
    public StoreIndexAdapter withPoster(MallStoreIndexBean.GiftBean poster) {
        if (null == poster) {
            return this;
        }
        this.poster = poster;
        itemTypes.add(0);
        return this;
    }


    @Override
    public int getItemCount() {
        return itemTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemTypes.get(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Used both for image loading in bind and for inflating in onCreateViewHolder. The adapter
        // must therefore be attached before rows are created, which RecyclerView does when the
        // adapter is set.
        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            PosterViewHolder viewHolder = (PosterViewHolder) holder;
            if (poster == null) { // 没有概念宣传海报
                viewHolder.itemView.setVisibility(View.GONE);
            } else {
                viewHolder.itemView.setVisibility(View.VISIBLE);
                // For jumpType "2" or "3" the picture comes from videoUrl; any other jumpType uses
                // imageUrl.
                if (poster.jumpType.equals("2") || poster.jumpType.equals("3")) {
                    ImageLoader2.loadRoundedJpg(context, viewHolder.image, poster.videoUrl, 690, 1050, 30);
                } else {
                    ImageLoader2.loadRoundedJpg(context, viewHolder.image, poster.imageUrl, 690, 1050, 30);
                }
                viewHolder.image.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        if (null != posterClickListener) {
                            // The position reported is the row index in this adapter, not an index
                            // into any data list.
                            posterClickListener.onItemClick(position);
                        }
                    }
                });
            }
        } else if (getItemViewType(position) == 1) {
            DiscountViewHolder viewHolder = (DiscountViewHolder) holder;
            if (discount == null) { // 最新优惠
                viewHolder.itemView.setVisibility(View.GONE);
            } else {
                viewHolder.itemView.setVisibility(View.VISIBLE);

                // Follows the same jumpType rule as the poster, but loads through loadFit with its
                // own fixed values.
                if (discount.jumpType.equals("2") || discount.jumpType.equals("3")) {
                    ImageLoader2.loadFit(context, viewHolder.image, discount.videoUrl, 750, 235);
                } else {
                    ImageLoader2.loadFit(context, viewHolder.image, discount.imageUrl, 750, 235);
                }
                viewHolder.image.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        if (null != discountClickListener) {
                            discountClickListener.onItemClick(position);
                        }
                    }
                });
            }
        } else if (getItemViewType(position) == 2) {
            GoodsListViewHolder viewHolder = (GoodsListViewHolder) holder;
            // The holder's own list is refilled in place because the nested adapter was built
            // around that same list instance. Assigning a new list to the field would leave the
            // nested adapter showing the old contents.
            if (goods.size() > 0) {
                viewHolder.goods.clear();
                viewHolder.goods.addAll(goods);
                viewHolder.goodsAdapter.notifyDataSetChanged();
            }
            // Listeners are pushed down only when set. A listener registered after this row was
            // bound reaches the nested adapter only on the next bind.
            if (null != goodsClickListener) {
                viewHolder.setOnGoodsClickListener(goodsClickListener);
            }
            if (null != moreClickListener) {
                viewHolder.setOnMoreClickListener(moreClickListener);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_store_index_topview, parent, false);
            SkinManager.getInstance().applySkin(rootView);
            return new PosterViewHolder(rootView);
        } else if (viewType == 1) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_index_ad, parent, false);
            SkinManager.getInstance().applySkin(rootView);
            return new DiscountViewHolder(rootView);
        } else if (viewType == 2) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_store_index_good, parent, false);
            SkinManager.getInstance().applySkin(rootView);
            return new GoodsListViewHolder(rootView, context);
        } else {
            // Unknown view types get a BaseHolder, and onBindViewHolder binds nothing for them.
            return new BaseHolder(parent);
        }
    }

    public static class PosterViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public PosterViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_poster);
        }
    }

    public static class DiscountViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public DiscountViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }

    public static class GoodsListViewHolder extends RecyclerView.ViewHolder {
        
        RecyclerView goodsRecyclerView;
        StoreGoodsAdapter goodsAdapter;
        /**
         * This list is shared by reference with goodsAdapter. onBindViewHolder refreshes it with
         * clear and addAll and then notifies goodsAdapter.
         */
        List<MallStoreIndexBean.GoodsBean> goods = new ArrayList<>();

        public GoodsListViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            goodsRecyclerView = itemView.findViewById(R.id.list);
            // Item animations are turned off for the nested list, so a refill through
            // notifyDataSetChanged changes its rows without animation.
            goodsRecyclerView.setItemAnimator(null);

            goodsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            goodsAdapter = new StoreGoodsAdapter(context, goods);
            goodsRecyclerView.setAdapter(goodsAdapter);
        }

        public void setOnGoodsClickListener(GoodsClickListener goodsClickListener) {
            goodsAdapter.setOnGoodsItemClickListener(goodsClickListener);
        }

        public void setOnMoreClickListener(OnItemClickListener moreClickListener) {
            goodsAdapter.setOnMoreClickListener(moreClickListener);
        }
    }

    public void setOnPosterClickListener(OnItemClickListener posterClickListener) {
        this.posterClickListener = posterClickListener;
    }
    public void setOnDiscountClickListener(OnItemClickListener discountClickListener) {
        this.discountClickListener = discountClickListener;
    }

    public void setOnGoodsItemClickListener(GoodsClickListener goodsItemClickListener) {
        this.goodsClickListener = goodsItemClickListener;
    }

    public void setOnMoreClickListener(OnItemClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }
}
