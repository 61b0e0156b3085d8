/*
 * Shows one merchant's shop window as a two-column grid. onCreate builds the views, then
 * loadFromIntent reads the merchant id and calls loadShopWindow. Pull-to-refresh calls
 * loadShopWindow again with the same stored id. A successful non-empty reply replaces the contents
 * of goodsList, the list the adapter was built over, and both onSuccess and onError end the
 * running refresh. The request carries no page number and load-more is disabled, so one reply
 * holds the whole window.
 */
package com.telvario.magic.ui;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Logger;
import app.util.StatusBarUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseActivity;
import com.telvario.magic.R;
import com.telvario.magic.bean.MallHomeData;
import com.telvario.magic.bean.MallShopWindowBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.adapters.ShopWindowAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.ApiUrls;

import listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.SkinManager;

import http.HttpCallback;

public class MallShopWindowActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public AppCompatTextView titleView;
    public SmartRefreshLayout refreshLayout;

    public ShopWindowAdapter windowAdapter;
    public List<MallHomeData.GoodsResDTOListBean> goodsList = new ArrayList<>();

    public String chantId;


    /**
     * Posts the given merchant id as JSON. The caller supplies the id, so refresh must pass the
     * stored chantId.
     */
    public final void loadShopWindow(String id) {
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("chantId", id);

        String menuStr = ApiUrls.toJson(reqMap);

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), menuStr);

        addDisposable(RetrofitClient.getInstance()
                .getApiService()
                .getChantShopWindow(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<MallShopWindowBean>>() {
                    @Override
                    public void onResponse(HttpResponse<MallShopWindowBean> response) {
                        Logger.d(response.toString());
                    }

                    @Override
                    public void onSuccess(HttpResponse<MallShopWindowBean> response) {
                        MallShopWindowBean shopWindowBean = response.getBody();
                        List<MallHomeData.GoodsResDTOListBean> goodsList = shopWindowBean.list;
                        // A missing or empty list leaves the previous items on screen rather than
                        // clearing them.
                        if (goodsList != null && goodsList.size() > 0) {
                            MallShopWindowActivity.this.goodsList.clear();
                            MallShopWindowActivity.this.goodsList.addAll(shopWindowBean.list);
                            windowAdapter.notifyDataSetChanged();
                        }
                        // This runs after both empty and non-empty replies; onError finishes the refresh itself.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError() {
                        // Passing false ends the refresh marked as failed, unlike the plain
                        // finishRefresh on success.
                        refreshLayout.finishRefresh(false);
                    }
                }));
    }

    public void initViews() {
        recyclerView = findViewById(R.id.rv_content);

        titleView = findViewById(R.id.title_view);
        refreshLayout = findViewById(R.id.refresh_layout);

        findViewById(R.id.back_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleView.setText("商品橱窗");

        recyclerView.setItemAnimator(null);
        // Two columns; the refresh layout only handles pull-to-refresh, since load-more is
        // disabled below.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        windowAdapter = new ShopWindowAdapter(this, goodsList);
        recyclerView.setAdapter(windowAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reuses the id read by loadFromIntent, so a refresh repeats the first request.
                loadShopWindow(chantId);

            }
        });
        refreshLayout.setEnableLoadMore(false);

        windowAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        StatusBarUtils.setColor(this, "#ffffff");
        StatusBarUtils.setLightMode(this);
        setContentView(R.layout.activity_sweep_mall);

        SkinManager.getInstance()
                .applySkin(getWindow().getDecorView());
        // initViews must run first, because the loadShopWindow callbacks use windowAdapter and
        // refreshLayout.
        initViews();
        loadFromIntent();
    }

    public void loadFromIntent() {
        // Only the "chant_id" extra is read; nothing else from the intent affects the request.
        chantId = getIntent().getStringExtra("chant_id");
        loadShopWindow(chantId);

    }
}
