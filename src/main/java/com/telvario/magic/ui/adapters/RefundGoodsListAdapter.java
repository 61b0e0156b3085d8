/*
 * Shows a list of stores, each row holding a nested list of that store's cart goods, and keeps
 * store-level and all-store selection derived from which goods are selected. onBindViewHolder
 * fills a row from one StoreBean, refills the holder's goods list in place and hands the amount,
 * goods and sku listeners to the nested CartGoodsListAdapter. Tapping a store's select area flips
 * every good of that store, and a selection change reported by a nested adapter also ends in
 * refreshSelectionState. That method recomputes each store's isSelected, tells the goods and
 * all-store listeners, and redraws every row. The stores, context and listener fields are public
 * and are set from outside, since no constructor is declared.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.CartBean;
import com.telvario.magic.bean.CartGoodsItemBean;
import com.telvario.magic.bean.CouponBean;

import app.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

import listener.DebouncedClickListener;
import listener.OnItemClickListener;

import callback.AllStoreSelectedListener;
import callback.DetailListener;
import callback.GoodsClickListener;
import callback.GoodsSelectedListener;
import callback.SizeListener;

import skin.SkinManager;

public class RefundGoodsListAdapter extends RecyclerView.Adapter {
    /**
     * Read directly by binding and by refreshSelectionState; getItemCount reports 0 while it is
     * null.
     */
    public List<CartBean.StoreBean> stores;
    /**
     * Used for image loading and handed to every nested goods adapter in onCreateViewHolder, so it
     * is assigned before the first row is created.
     */
    public Context context;
    public DetailListener skuClickListener;//商品规格点击
    public GoodsClickListener goodsClickListener;//商品点击
    public GoodsSelectedListener goodsSelectedListener;//单个商品选择监听
    public SizeListener amountChangedListener;//商品数量改变监听
    public OnItemClickListener getCouponListener;
    public OnItemClickListener storeClickListener;
    public AllStoreSelectedListener allStoreSelectedListener;//所有门店选中监听

    @Override
    public int getItemCount() {
        return stores != null ? stores.size() : 0;
    }

    //是否所有门店都被勾选
    public void refreshSelectionState() {
        //是否全选
        boolean isAllSelected = true;
        // A store counts as selected only when each of its goods is selected; a store whose
        // carList is empty keeps isStoreSelected true because the inner loop never runs.
        for (CartBean.StoreBean storeBean : stores) {
            boolean isStoreSelected = true;
            for (CartGoodsItemBean goodItem : storeBean.carList) {
                if (goodItem.isSelected == false) {
                    isStoreSelected = false;
                }
            }
            if (isStoreSelected) {
                //所有商品均被选中
                storeBean.isSelected = true;
            } else {
                storeBean.isSelected = false;
                // One store that is not fully selected makes the whole list not all-selected, e.g.
                // stores with goods [on, on] and [on, off] give true, false and isAllSelected
                // false; with no stores it stays true.
                isAllSelected = false;
            }
        }
        // Listeners run after every store flag has been rewritten, so they see the new state.
        if (goodsSelectedListener != null) {
            goodsSelectedListener.onGoodsSelected();
        }
        if (allStoreSelectedListener != null) {
            allStoreSelectedListener.onAllStoreSelected(isAllSelected);
        }
        // A full redraw, because any store's checkbox may have changed, not just the one that was
        // touched.
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //设置数据
        CartBean.StoreBean storeBean = stores.get(position);
        // The cast holds because onCreateViewHolder only ever creates RefundGoodsViewHolder.
        RefundGoodsViewHolder goodsViewHolder = (RefundGoodsViewHolder) holder;
        //门店名称
        goodsViewHolder.storeNameView.setText(storeBean.storeName);

        // An empty logo clears the drawable so a recycled row does not keep the previous store's
        // logo.
        if (!TextUtils.isEmpty(storeBean.logoImg)) {
            ImageLoader2.loadWithTransition(context, goodsViewHolder.logoImage, storeBean.logoImg);
        } else {
            goodsViewHolder.logoImage.setImageDrawable(null);
        }
        // Only the value 1 shows the badge; any other value hides it.
        if (storeBean.isV == 1) {
            goodsViewHolder.vBadge.setVisibility(View.VISIBLE);
            ImageLoader2.loadPlaceholder(context, goodsViewHolder.vBadge, storeBean.vLogo);
        } else {
            goodsViewHolder.vBadge.setVisibility(View.GONE);
        }

        //选择操作
        goodsViewHolder.selectLayout.setOnClickListener(view -> {
            // The listener is replaced on each bind, so the lambda acts on the store now bound to
            // this row.
            toggleStoreSelection(storeBean, view);
        });

        List<CartGoodsItemBean> cartGoodsList = storeBean.carList;
        //购物车商品列表
        // Refilled in place, so the nested adapter keeps working on the same list object it
        // was given.
        goodsViewHolder.goodsList.clear();
        // A null or empty carList leaves the nested list empty, so a recycled row shows no goods
        // from its previous store.
        if (cartGoodsList != null && cartGoodsList.size() > 0) {
            goodsViewHolder.goodsList.addAll(storeBean.carList);
        }
        List<CouponBean> couponList = storeBean.couponList;
        //可以领取的优惠券
        if (couponList != null && couponList.size() > 0) {
            goodsViewHolder.couponView.setVisibility(View.VISIBLE);
        } else {
            goodsViewHolder.couponView.setVisibility(View.GONE);
        }
        //领取优惠券
        goodsViewHolder.couponView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (getCouponListener != null) {
                    // position is the one captured at bind time and reaches the listener as the
                    // store's index in stores.
                    getCouponListener.onItemClick(position);
                }
            }
        });
        //门店点击
        goodsViewHolder.storeNameView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (storeClickListener != null) {
                    storeClickListener.onItemClick(position);
                }
            }
        });
        // The checkbox only mirrors isSelected, which refreshSelectionState computes from the
        // goods.
        if (storeBean.isSelected) {
            goodsViewHolder.checkBox.setChecked(true);
        } else {
            goodsViewHolder.checkBox.setChecked(false);
        }
        //商品数量
        goodsViewHolder.goodsAdapter.setOnAmountChangedListener(new SizeListener() {
            @Override
            public void onSizeChanged(int index, int size) {
                if (amountChangedListener != null) {
                    // The nested adapter's index is dropped: the outer listener gets the store's
                    // position together with the new size.
                    amountChangedListener.onSizeChanged(position, size);
                }
            }
        });
        //商品点击
        goodsViewHolder.goodsAdapter.setOnGoodsClickListener(goodsClickListener);
        goodsViewHolder.goodsAdapter.setOnSkuClickListener(skuClickListener);
        // Needed because the nested list was refilled in place rather than given to the nested
        // adapter anew.
        goodsViewHolder.goodsAdapter.notifyDataSetChanged();
    }

    /**
     * 门店选择状态改变
     */
    private void toggleStoreSelection(CartBean.StoreBean storeBean, View sender) {
        // Example: a store with 2 of its 3 goods selected is not selected, so a tap selects all
        // three; a fully selected store gets all of them cleared.
        if (storeBean.isSelected) {
            storeBean.setAllGoodsSelected(false);
        } else {
            storeBean.setAllGoodsSelected(true);
        }
        // Store flags and listeners are updated from the goods just changed, not set directly
        // here.
        refreshSelectionState();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The skin is applied once when the row view is created, not on each bind.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_store_item, parent, false);
        SkinManager.getInstance().apply(itemView);
        return new RefundGoodsViewHolder(context, itemView);
    }

    /**
     * Each holder owns one goods list and one nested adapter for its lifetime; binding only
     * changes the list's contents.
     */
    public class RefundGoodsViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView storeNameView;//门店名称
        public AppCompatTextView couponView;//领取优惠券
        public AppCompatImageView logoImage;//门店logo
        public AppCompatImageView vBadge;//门店v标
        public FrameLayout selectLayout;//门店选择按钮
        public CheckBox checkBox;//门店选择
        public RecyclerView goodsRecyclerView;//门店下商品列表
        public CartGoodsListAdapter goodsAdapter;
        public List<CartGoodsItemBean> goodsList;

        public RefundGoodsViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            storeNameView = itemView.findViewById(R.id.memo_view);
            couponView = itemView.findViewById(R.id.coupon_view);
            logoImage = itemView.findViewById(R.id.logo);
            vBadge = itemView.findViewById(R.id.v_badge);
            checkBox = itemView.findViewById(R.id.checkbox);
            goodsRecyclerView = itemView.findViewById(R.id.rv_goods_list);
            selectLayout = itemView.findViewById(R.id.select_layout);

            // This list object is the one the nested adapter reads, which is why binding clears
            // and refills it instead of replacing it.
            goodsList = new ArrayList<>();
            goodsAdapter = new CartGoodsListAdapter(context, goodsList);
            goodsRecyclerView.setItemAnimator(null);
            goodsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            goodsRecyclerView.setAdapter(goodsAdapter);
            //监听商品选择状态
            goodsAdapter.setOnGoodsSelectedListener(new GoodsSelectedListener() {
                @Override
                public void onGoodsSelected() {
                    // The holder is an inner class, so a goods selection change inside any store
                    // goes straight to the outer adapter's recomputation.
                    refreshSelectionState();
                }
            });
        }
    }

    public void setOnGetCouponListener(OnItemClickListener getCouponListener) {
        this.getCouponListener = getCouponListener;
    }

    public void setOnGoodsSelectedListener(GoodsSelectedListener goodsListener) {
        this.goodsSelectedListener = goodsListener;
    }

    public void setOnStoreClickListener(OnItemClickListener storeClickListener) {
        this.storeClickListener = storeClickListener;
    }

    public void setOnAllStoreSelectedListener(AllStoreSelectedListener allStoreSelectedListener) {
        this.allStoreSelectedListener = allStoreSelectedListener;
    }

    public void setOnSkuClickListener(DetailListener listener) {
        skuClickListener = listener;
    }

    public void setOnGoodsClickListener(GoodsClickListener listener) {
        goodsClickListener = listener;
    }

    //商品数量改变
    public void setOnAmountChangedListener(SizeListener listener) {
        amountChangedListener = listener;
    }

}
