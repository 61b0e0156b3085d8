/*
 * Shows one row per store from the shared list of store beans, and each row holds a nested goods
 * list driven by CartGoodsListAdapter. Selection flows upward from two sources: a tap on a store's
 * layout selects or deselects all of that store's goods, and a selection callback from any nested
 * goods adapter also fires. Both paths end in refreshSelection, which recomputes every store's
 * flag from its goods, notifies the goods-selected and all-stores listeners, then rebinds all
 * rows. Coupon, store-name and amount events are forwarded to the outer listeners with the store's
 * bound position.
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

import callback.AllStoreSelectedListener;
import callback.DetailListener;
import callback.GoodsClickListener;
import callback.GoodsSelectedListener;
import callback.SizeListener;

import listener.DebouncedClickListener;
import listener.OnItemClickListener;

import skin.SkinManager;

import java.util.ArrayList;
import java.util.List;

public class CartListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference rather than copied, so refreshSelection writes each store's isSelected
     * back into these same beans; getItemCount reports zero while it is null.
     */
    public List<CartBean.StoreBean> storeList;
    public SizeListener amountChangedListener;
    public GoodsClickListener goodsClickListener;
    public DetailListener skuClickListener;
    public OnItemClickListener couponClickListener;
    public OnItemClickListener storeClickListener;
    public GoodsSelectedListener goodsSelectedListener;
    public AllStoreSelectedListener allStoreSelectedListener;
    public Context context;

    public CartListAdapter(Context context, List<CartBean.StoreBean> storeList) {
        this.storeList = storeList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating against the parent with attach set to false keeps the layout's own params
        // while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_store_layout, parent, false);
        // The skin is applied once per inflated row, before any binding happens.
        SkinManager.getInstance().applySkin(view);
        return new CartViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CartBean.StoreBean store = storeList.get(position);
        CartViewHolder cartHolder = (CartViewHolder)holder;
        cartHolder.storeNameView.setText(store.storeName);
        // An empty logo URL skips the load call altogether.
        if (!TextUtils.isEmpty(store.logoImg)) {
            ImageLoader2.loadWithTransition(context, cartHolder.logoView, store.logoImg);
        }
        // Verified stores show an extra badge
        if (store.isV == 1) {
            cartHolder.vLogoView.setVisibility(View.VISIBLE);
            // The badge image comes from the store's vLogo, not from logoImg.
            ImageLoader2.loadPlaceholder(context, cartHolder.vLogoView, store.vLogo);
        } else {
            cartHolder.vLogoView.setVisibility(View.GONE);
        }

        // Tapping the store area flips selection for every goods item in this store at once.
        cartHolder.storeLayout.setOnClickListener((View view) -> {
            toggleStoreSelected(store,view);
        });

        List<CartGoodsItemBean> goodsList = store.carList;
        // The holder's carList is the very list its goodsAdapter was built with, so it is cleared
        // and refilled in place; a null or empty carList leaves the nested list empty.
        cartHolder.carList.clear();
        if (goodsList != null && goodsList.size() > 0) {
            cartHolder.carList.addAll(store.carList);
        }

        List<CouponBean> couponList = store.couponList;
        if (couponList != null && couponList.size() > 0) {
            cartHolder.couponView.setVisibility(View.VISIBLE);
        } else {
            cartHolder.couponView.setVisibility(View.GONE);
        }

        // The position captured here is the bind-time position, and it is what the coupon listener
        // receives.
        cartHolder.couponView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (couponClickListener != null) {
                    couponClickListener.onItemClick(position);
                }
            }
        });
        cartHolder.storeNameView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (storeClickListener != null) {
                    storeClickListener.onItemClick(position);
                }
            }
        });

        // The checkbox only displays state here; its value comes from the store flag that
        // refreshSelection last computed.
        if (store.isSelected) {
            cartHolder.checkBox.setChecked(true);
        } else {
            cartHolder.checkBox.setChecked(false);
        }

        // The nested adapter reports a (w, h) pair; w is dropped and replaced by this store's
        // position, so the outer listener gets (storePosition, h).
        cartHolder.goodsAdapter.setOnAmountChangedListener(new SizeListener() {
            @Override
            public void onSizeChanged(int w, int h) {
                if (amountChangedListener != null) {
                    amountChangedListener.onSizeChanged(position, h);
                }
            }
        });
        // Listener fields are read at bind time, so a listener set later reaches a row only when
        // that row is bound again.
        cartHolder.goodsAdapter.setOnGoodsClickListener(goodsClickListener);
        cartHolder.goodsAdapter.setOnSkuClickListener(skuClickListener);
        // This redraws the nested goods list after carList was refilled above.
        cartHolder.goodsAdapter.notifyDataSetChanged();
    }

    /**
     * Only the goods flags are changed here; the store's own isSelected is recomputed from its
     * goods by refreshSelection.
     */
    private void toggleStoreSelected(final CartBean.StoreBean store,View v) {
        if (store.isSelected) {
            store.setAllGoodsSelected(false);
        } else {
            store.setAllGoodsSelected(true);
        }
        refreshSelection();
    }

    @Override
    public int getItemCount() {
        return storeList != null ? storeList.size() : 0;
    }

    public void setOnAmountChangedListener(SizeListener listener) {
        this.amountChangedListener = listener;
    }

    public void setOnGoodsClickListener(GoodsClickListener listener) {
        this.goodsClickListener = listener;
    }

    public void setOnGetCouponListener(OnItemClickListener listener) {
        this.couponClickListener = listener;
    }

    public void setOnStoreClickListener(OnItemClickListener listener) {
        this.storeClickListener = listener;
    }

    public void setOnSkuClickListener(DetailListener listener) {
        this.skuClickListener = listener;
    }

    public void setOnGoodsSelectedListener(GoodsSelectedListener listener) {
        this.goodsSelectedListener = listener;
    }

    // A store counts as selected only when all of its goods are selected
    public void refreshSelection() {
        // isSelectAll stays true until any store has an unselected item. For example, stores with
        // goods [selected, selected] and [selected, unselected] end as true and false, and
        // isSelectAll ends false; a store with an empty carList counts as selected because the
        // inner loop never clears its flag.
        boolean isSelectAll = true;
        for (CartBean.StoreBean store : storeList) {
            boolean isAllSelected = true;
            for (CartGoodsItemBean goods : store.carList) {
                if (!goods.isSelected) {
                    isAllSelected = false;
                }
            }
            if (isAllSelected) {
                store.isSelected = true;
            } else {
                store.isSelected = false;
                isSelectAll = false;
            }
        }
        // The order is goods-selected first, then the all-stores flag, then a full rebind so every
        // store checkbox shows its new flag.
        if (goodsSelectedListener != null) {
            goodsSelectedListener.onGoodsSelected();
        }
        if (allStoreSelectedListener != null) {
            allStoreSelectedListener.onAllStoreSelected(isSelectAll);
        }
        notifyDataSetChanged();
    }

    public void setOnAllStoreSelectedListener(AllStoreSelectedListener listener)
    {
        this.allStoreSelectedListener = listener;
    }

    /**
     * The holder is a non-static inner class, which lets its nested selection callback call the
     * outer adapter's refreshSelection.
     */
    public class CartViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView storeNameView;
        public AppCompatTextView couponView;
        public AppCompatImageView logoView;
        public AppCompatImageView vLogoView;
        public CheckBox checkBox;
        public RecyclerView goodsRecyclerView;
        public CartGoodsListAdapter goodsAdapter;
        public FrameLayout storeLayout;
        /**
         * This list is owned by the holder and shared with goodsAdapter, so it must be mutated in
         * place rather than replaced.
         */
        public List<CartGoodsItemBean> carList = new ArrayList<>();

        public CartViewHolder(Context context, View view) {
            super(view);
            storeNameView = view.findViewById(R.id.tv_store_name);
            couponView = view.findViewById(R.id.tv_get_coupon);
            logoView = view.findViewById(R.id.iv_store_logo);
            vLogoView = view.findViewById(R.id.iv_v_logo);
            checkBox = view.findViewById(R.id.checkbox);
            goodsRecyclerView = view.findViewById(R.id.rv_store_goods);
            storeLayout = view.findViewById(R.id.over_layout);

            goodsAdapter = new CartGoodsListAdapter(context, carList);
            // With no item animator, the nested list's full refreshes redraw without change
            // animations.
            goodsRecyclerView.setItemAnimator(null);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            goodsRecyclerView.setLayoutManager(manager);
            goodsRecyclerView.setAdapter(goodsAdapter);

            // Any goods selection change in one store triggers a recomputation across all stores,
            // not just this one.
            goodsAdapter.setOnGoodsSelectedListener(() -> {
                refreshSelection();
            });
        }
    }
}
