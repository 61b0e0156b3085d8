/*
 * Runs the shopping cart screen, showing cart goods grouped by store. storeList is the one list
 * shared with CartListAdapter: loadCartInfo refills it in place from the server, and the adapter's
 * selection and amount callbacks feed back into updateTotalPrice and server updates. Edit mode
 * swaps the settle bar for a delete button. deleteSelected removes items locally and collects
 * their ids, which are sent to the server one request each when edit mode is left. checkout joins
 * the selected cart ids, asks the server to confirm an order, caches the result and opens the
 * order placement screen. Every resume triggers a pull-to-refresh that reloads the cart.
 */
package com.telvario.magic.ui;

import app.util2.AnalyticsEvent;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Logger;
import app.util.StatusBarUtils;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.magic.R;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.RebuildBaseActivity;
import com.telvario.magic.bean.CartBean;
import com.telvario.magic.bean.CartGoodsItemBean;
import com.telvario.magic.bean.ConfirmCreateOrderBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.adapters.CartListAdapter;
import com.telvario.magic.view.CouponSheet;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.ApiUrls;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.util2.ObjectCache;

import listener.OnItemClickListener;
import listener.OnViewClickListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import http.HttpCallback;

import callback.AllStoreSelectedListener;
import callback.DetailListener;
import callback.GoodsClickListener;
import callback.GoodsSelectedListener;
import callback.SizeListener;

/**
 * Registered with ARouter under this path, so it can be opened by path as well as through start.
 */
@Route(path = "/mall/shoppingCart")
public class MallCartActivity extends RebuildBaseActivity implements View.OnClickListener {

    /**
     * Set by select-all clicks and by the adapter's all-stores callback, which keeps it in step
     * with the checkbox.
     */
    public boolean allSelected = false;
    /**
     * Rebuilt from zero on every updateTotalPrice call instead of being adjusted step by step.
     */
    public double totalPrice;

    public RecyclerView goodsList;

    /**
     * While true, the delete button shows, the settle bar is hidden, and deleteSelected takes
     * effect.
     */
    public boolean editMode = false;
    public AppCompatTextView editButton;
    public CheckBox selectAllBox;
    public AppCompatTextView totalPriceText;
    public AppCompatTextView settleButton;
    public AppCompatTextView deleteButton;
    public FrameLayout selectAllLayout;
    public ConstraintLayout settleBar;
    public CartListAdapter cartAdapter;
    public SmartRefreshLayout refreshLayout;

    /**
     * Filled by deleteSelected during an edit session, sent when that session ends, and cleared
     * when the next one starts.
     */
    public List<String> selectedIds = new ArrayList<>();


    /**
     * The same instance is given to CartListAdapter, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    public List<CartBean.StoreBean> storeList = new ArrayList<>();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MallCartActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_cart;
    }

    /**
     * initViews creates cartAdapter, so it must run before bindListeners attaches listeners to it.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initViews();
        bindListeners();
    }

    /**
     * Posts {"carIds": ids}, where ids is the comma-joined string from checkout. On success the
     * confirmed order bean goes into ObjectCache, and MallPlaceActivity opens with sourceType
     * "shopcart" and the same ids. A failure is only logged and an error is ignored, so the user
     * stays on the cart.
     */
    public final void createOrder(final String cartIds) {
        Map<String, String> objectObjectHashMap = new HashMap<String, String>();
        objectObjectHashMap.put("carIds", cartIds);
        String jsonData = ApiUrls.toJson(objectObjectHashMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);

        addCallback(RetrofitClient.getInstance().getApiService().comfirmOrderFromCar(requestBody).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpCallback<HttpResponse<ConfirmCreateOrderBean>>() {

            @Override
            public void onFailure(HttpResponse<ConfirmCreateOrderBean> response) {
                Logger.d(response.toString());
            }

            @Override
            public void onSuccess(HttpResponse<ConfirmCreateOrderBean> response) {
                Intent intent = new Intent(MallCartActivity.this, MallPlaceActivity.class);
                ConfirmCreateOrderBean createOrderBean = response.getBody();
                // The bean goes through ObjectCache instead of the intent, so the receiving screen
                // must read it under this same key.
                ObjectCache.getInstance().putValue("create_order_bean", createOrderBean);
                intent.putExtra("sourceType", "shopcart");
                intent.putExtra("carIds", cartIds);
                startActivity(intent);
            }

            @Override
            public void onError() {

            }
        }));
    }

    /**
     * Sums price times amount over every selected item in every store. A non-empty skuSaleprice
     * string is parsed and used; otherwise strategyPrice is used. Example: "12.5" with amount 2
     * adds 25, and an empty sale price with strategyPrice 8 and amount 3 adds 24, for 49. A
     * non-numeric sale price makes Double.valueOf throw NumberFormatException.
     */
    public final void updateTotalPrice() {
        totalPrice = 0.0;
        for (CartBean.StoreBean store : storeList) {
            for (CartGoodsItemBean goods : store.carList) {
                if (goods.isSelected) {
                    if (TextUtils.isEmpty(goods.skuSaleprice)) {
                        totalPrice += goods.strategyPrice * goods.mallGoodsAmount;
                    } else {
                        totalPrice += Double.valueOf(goods.skuSaleprice) * goods.mallGoodsAmount;
                    }
                }
            }
        }
        // 格式化金额，保留两位小数
        DecimalFormat format = new DecimalFormat();
        // The default DecimalFormat pattern groups thousands and drops trailing zeros. For
        // example, 1234.5 shows as "1,234.5" and 49.0 as "49", rounded half-even past two digits.
        format.setMaximumFractionDigits(2);
        totalPriceText.setText(format.format(totalPrice));
    }

    /**
     * Posts {"cartIds": id}. Success does nothing because deleteSelected has already removed the
     * item on screen. Failure or error shows a toast and reloads the cart, so the list matches the
     * server again.
     */
    public final void deleteCartItems(String cartIds) {
        Map<String, String> objectObjectHashMap = new HashMap<String, String>();
        objectObjectHashMap.put("cartIds", cartIds);

        String jsonData = ApiUrls.toJson(objectObjectHashMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);
        addCallback(RetrofitClient.getInstance().getApiService().deleteCart(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(HttpResponse response) {
                Logger.d(response.toString());
                Toast.makeText(MallCartActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                loadCartInfo();
            }

            @Override
            public void onSuccess(HttpResponse response) {

            }

            @Override
            public void onError() {
                Toast.makeText(MallCartActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                loadCartInfo();
            }
        }));
    }

    /**
     * 删除购物车选中的item
     */
    public final void deleteSelected() {
        // Iterators let rows be removed during the loop without ConcurrentModificationException. A
        // selected store is dropped whole with all its ids; otherwise only its selected goods go.
        // A store whose goods were all removed one by one stays in the list. Nothing is sent to
        // the server here.
        Iterator<CartBean.StoreBean> iterator = storeList.iterator();
        while (iterator.hasNext()) {
            CartBean.StoreBean store = iterator.next();
            if (store.isSelected) { // 整个店铺都被选中,整个移除
                for (CartGoodsItemBean item : store.carList) {
                    selectedIds.add(item.cartsId);
                }
                iterator.remove();
            } else {
                Iterator<CartGoodsItemBean> goodsIterator = store.carList.iterator();
                while (goodsIterator.hasNext()) {
                    CartGoodsItemBean goods = goodsIterator.next();
                    if (goods.isSelected) {
                        selectedIds.add(goods.cartsId);
                        goodsIterator.remove();
                    }
                }
            }
        }
        // 更新ui
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * Sends one delete request per collected id, not one combined request; an empty list sends
     * nothing.
     */
    public final void deleteSelectedIds() {
        if (selectedIds != null && selectedIds.size() > 0) {
            for (String id : selectedIds) {
                deleteCartItems(id);
            }
        }
    }

    /**
     * Each call also sends a "bd_mall_shoppingcart" click event, so every refresh and resume
     * counts. Every outcome calls finishRefresh, so the pull-to-refresh header always closes.
     */
    public final void loadCartInfo() {
        AnalyticsEvent.create().setTarget("bd_mall_shoppingcart").sendClick();
        addCallback(RetrofitClient.getInstance().getApiService().getCartInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<CartBean>>() {
            @Override
            public void onFailure(HttpResponse<CartBean> response) {
                Logger.d(response.toString());
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(HttpResponse<CartBean> response) {
                // A null or empty store list empties the cart on screen. It is copied into
                // the same list the adapter holds.
                List<CartBean.StoreBean> infos = response.getBody().storeList;
                storeList.clear();
                if (infos != null) {
                    storeList.addAll(infos);
                }
                cartAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError() {
                refreshLayout.finishRefresh();
            }
        }));

    }

    /**
     * Shows the refresh header and fires the OnRefreshListener set in bindListeners, which calls
     * loadCartInfo.
     */
    public final void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    public final void bindListeners() {
        // Any selection change in the adapter recomputes the total from the current isSelected
        // flags.
        cartAdapter.setOnGoodsSelectedListener(new GoodsSelectedListener() {
            @Override
            public void onGoodsSelected() {
                updateTotalPrice();
            }
        });
        // Opens the SKU picker for the goods with its current quantity. On confirm, the chosen
        // SKU, image and amount are sent for this cart id, and a successful update reloads the
        // cart.
        cartAdapter.setOnSkuClickListener(new DetailListener() {
            @Override
            public void onDetailsSelected(String spuId, final String cartId, String currentSku, int amount) {
                CartSkuDialog.newInstance()
                        .setGoodsId(spuId)
                        .setQuantity(amount)
                        .setListener(new CartSkuDialog.OnSkuConfirmListener() {
                            @Override
                            public void onConfirm(String skuId, String skuimg, int skuAmount) {
                                updateCartItem(cartId, skuId, skuimg, skuAmount);
                            }
                        })
                        .showDialog(getSupportFragmentManager());
            }
        });
        // The total updates on screen at once, before the server request. The indices are a store
        // position and a goods position inside that store's carList.
        cartAdapter.setOnAmountChangedListener(new SizeListener() {
            @Override
            public void onSizeChanged(int groupPosition, int position) {
                updateTotalPrice();
                updateAmount(groupPosition, position);
            }
        });
        // The position indexes storeList, so it must match the adapter's store order.
        cartAdapter.setOnGetCouponListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CouponSheet.newInstance(storeList.get(position).couponList).showSheet(getSupportFragmentManager());
            }
        });
        // Syncs only the flag and the checkbox; it does not call setAllSelected, which would push
        // the state back into every store.
        cartAdapter.setOnAllStoreSelectedListener(new AllStoreSelectedListener() {
            @Override
            public void onAllStoreSelected(boolean selected) {
                allSelected = selected;
                selectAllBox.setChecked(selected);
            }
        });
        cartAdapter.setOnStoreClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String storeId = storeList.get(position).storeId;
                MallStoreActivity.launch(MallCartActivity.this, storeId);
            }
        });
        cartAdapter.setOnGoodsClickListener(new GoodsClickListener() {
            @Override
            public void onGoodsClick(String id) {
                MallGoodDetailActivity.startGoodDetail(MallCartActivity.this, id);
            }
        });
        // The whole cart comes in one request, so there is no paging to load more.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadCartInfo();
            }
        });
    }

    public final void initViews() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setLightStatusBar(this);
        goodsList = findViewById(R.id.rv_goods);
        AppCompatTextView titleView = findViewById(R.id.view_close_account);
        editButton = findViewById(R.id.tv_edit);
        selectAllBox = findViewById(R.id.check_all);
        totalPriceText = findViewById(R.id.tv_total_price);
        settleButton = findViewById(R.id.tv_settle);
        deleteButton = findViewById(R.id.tv_delete);
        selectAllLayout = findViewById(R.id.layout_select_all);
        settleBar = findViewById(R.id.layout_settle);
        refreshLayout = findViewById(R.id.refreshLayout);

        // With no item animator, adapter updates redraw without change animations.
        goodsList.setItemAnimator(null);
        goodsList.setLayoutManager(new LinearLayoutManager(this));
        cartAdapter = new CartListAdapter(this, storeList);
        goodsList.setAdapter(cartAdapter);

        editButton.setOnClickListener(this);
        selectAllLayout.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        settleButton.setOnClickListener(this);
        findViewById(R.id.back_img).setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit:
                // Leaving edit mode restores the settle bar, clears every selection, recomputes
                // the total, and then sends the deletions collected during the session.
                if (editMode) {
                    editButton.setText(R.string.edit);
                    settleBar.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.GONE);
                    editMode = false;
                    setAllSelected(false);
                    updateTotalPrice();
                    deleteSelectedIds();
                } else {
                    editButton.setText(R.string.done);
                    settleBar.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.VISIBLE);
                    editMode = true;
                    // Entering edit mode discards ids from the last session, so each session sends
                    // only its own deletions.
                    selectedIds.clear();
                }
                break;
            case R.id.layout_select_all:
                if (allSelected) {
                    allSelected = false;
                    setAllSelected(false);
                } else {
                    allSelected = true;
                    setAllSelected(true);
                }
                updateTotalPrice();
                break;
            case R.id.tv_delete:
                // Deleting takes effect only in edit mode; otherwise the click is ignored.
                if (editMode) {
                    deleteSelected();
                }
                break;
            case R.id.tv_settle:
                checkout();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on the first display and again whenever the user returns, for example from the
        // order or goods detail screens.
        autoRefresh();
    }

    /**
     * Joins the cart ids of all selected goods with commas and drops the trailing comma. Example:
     * ids "a" and "b" build "a,b," and become "a,b". If nothing is selected, no request is made
     * and a toast asks the user to choose goods.
     */
    public final void checkout() {
        StringBuilder builder = new StringBuilder();
        for (CartBean.StoreBean store : storeList) {
            for (CartGoodsItemBean goods : store.carList) {
                if (goods.isSelected) {
                    builder.append(goods.cartsId).append(",");
                }
            }
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
            createOrder(builder.toString());
        } else {
            Toast.makeText(MallCartActivity.this, "请选择要购买的商品", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pushes the state into each store through setAllGoodsSelected, sets the checkbox, and redraws
     * the whole list; the caller recomputes the total.
     */
    public final void setAllSelected(boolean selected) {
        if (selected) {
            for (CartBean.StoreBean store : storeList) {
                store.setAllGoodsSelected(true);
            }
        } else {
            for (CartBean.StoreBean store : storeList) {
                store.setAllGoodsSelected(false);
            }
        }
        selectAllBox.setChecked(selected);
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * Sends cart id, SKU, SKU image and amount, with the amount as a string, then reloads the
     * whole cart on success. A failure is only logged and an error is ignored, so the screen keeps
     * its local values.
     */
    public final void updateCartItem(final String cartId, String skuId, String skuImg, int amount) {
        Map<String, String> objectObjectHashMap = new HashMap<String, String>();
        objectObjectHashMap.put("cartsId", cartId);
        objectObjectHashMap.put("skuId", skuId);
        objectObjectHashMap.put("skuimg", skuImg);
        objectObjectHashMap.put("mallGoodsAmount", String.valueOf(amount));
        String jsonData = ApiUrls.toJson(objectObjectHashMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);
        addCallback(RetrofitClient.getInstance().getApiService().updateCart(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(HttpResponse response) {
                Logger.d(response.toString());
            }

            @Override
            public void onSuccess(HttpResponse response) {
                loadCartInfo();
            }

            @Override
            public void onError() {

            }
        }));
    }

    /**
     * Reads the item after the adapter has already changed its amount and sends that value with
     * the item's current SKU and image. Indices out of range throw IndexOutOfBoundsException.
     */
    public final void updateAmount(int groupPosition, int position) {
        CartBean.StoreBean storeBean = storeList.get(groupPosition);
        CartGoodsItemBean goodsItemBean = storeBean.carList.get(position);
        updateCartItem(goodsItemBean.cartsId, goodsItemBean.skuId, goodsItemBean.skuimg, goodsItemBean.mallGoodsAmount);
    }
}
