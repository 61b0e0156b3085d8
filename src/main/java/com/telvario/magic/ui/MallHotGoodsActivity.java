/*
 * Shows a three-column grid of one merchant's goods in one category, fetched from the server page
 * by page. start passes the merchant and category ids as extras. onCreate builds the views, then
 * initData reads the extras and calls loadGoods. loadGoods is the only fetch path: it serves the
 * first load, pull-to-refresh (which first resets pageNum to 1) and the adapter's load-more
 * callback. Each call appends to goodsList, the list the adapter was built over, and pageNum moves
 * forward only after a non-empty page arrives.
 */
package com.telvario.magic.ui;

import android.app.Activity;
import android.content.Intent;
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
import com.telvario.magic.bean.MallGoodItemBean;
import com.telvario.magic.bean.StoreCategoryBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.adapters.StoreSortGoodsListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.ApiUrls;

import com.telvario.common.base.LoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.SkinManager;

import http.HttpCallback;

import callback.GoodsClickListener;

public class MallHotGoodsActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public AppCompatTextView titleView;
    public SmartRefreshLayout refreshLayout;

    public StoreSortGoodsListAdapter goodsAdapter;
    /**
     * loadGoods only clears and appends to this instance, then calls notifyDataSetChanged on the
     * adapter.
     */
    public List<MallGoodItemBean> goodsList = new ArrayList<>();

    public int pageSize = 20;
    public int pageNum = 1;

    public String chantId;
    /**
     * initData replaces this with the "category_id" extra, and it is sent as bigCategory.
     */
    public String categoryId = "";

    /**
     * The extra keys written here are the ones initData reads back, so both must change together.
     */
    public static void start(Activity activity, String chantId, String categoryId) {
        Intent intent = new Intent(activity, MallHotGoodsActivity.class);
        intent.putExtra("chant_id", chantId);
        intent.putExtra("category_id", categoryId);
        activity.startActivity(intent);
    }

    public final void loadGoods() {
        // Records which page this call asked for, so the reply can be compared with pageNum when
        // it arrives.
        final int requestedPage = pageNum;
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("chantId", chantId);
        reqMap.put("pageSize", String.valueOf(pageSize));
        reqMap.put("pageNum", String.valueOf(pageNum));
        reqMap.put("bigCategory", categoryId);

        String menuStr = ApiUrls.toJson(reqMap);

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), menuStr);

        addDisposable(RetrofitClient.getInstance()
                .getApiService()
                .getListByCategory(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<StoreCategoryBean>>() {
                    @Override
                    public void onResponse(HttpResponse<StoreCategoryBean> response) {
                        Logger.d(response.toString());
                    }

                    @Override
                    public void onSuccess(HttpResponse<StoreCategoryBean> response) {
                        // A reply is dropped if pageNum changed while it was in flight. Example:
                        // page 3 is loading and the user pulls to refresh, setting pageNum to 1.
                        // The page-3 reply then finds 3 != 1 and only ends the load-more state, so
                        // it never appends to the refreshed list.
                        if (requestedPage != pageNum) {
                            goodsAdapter.loadMoreComplete();
                            return;
                        }
                        StoreCategoryBean categoryBean = response.getBody();
                        List<MallGoodItemBean> goodsList = categoryBean.list;
                        if (goodsList != null && goodsList.size() > 0) {
                            // On page 1 the old items are cleared before the new ones are
                            // appended, so a refresh replaces the list; later pages only append.
                            if (pageNum == 1) {
                                MallHotGoodsActivity.this.goodsList.clear();
                                refreshLayout.finishRefresh();
                            }
                            MallHotGoodsActivity.this.goodsList.addAll(goodsList);
                            goodsAdapter.notifyDataSetChanged();
                            goodsAdapter.loadMoreComplete();
                            // With pageSize 20, a 20-item page 1 leaves pageNum at 2 for the next
                            // load-more.
                            pageNum++;
                        } else {
                            // An empty page 1 empties the grid. An empty later page leaves pageNum
                            // unchanged, so the next load-more asks for the same page again.
                            if (pageNum == 1) {
                                MallHotGoodsActivity.this.goodsList.clear();
                                goodsAdapter.notifyDataSetChanged();
                                refreshLayout.finishRefresh();
                            }
                            goodsAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError() {
                        // Every failure ends load-more, but the pull-to-refresh is ended only when
                        // this call had asked for page 1. pageNum and the list stay unchanged.
                        goodsAdapter.loadMoreComplete();
                        if (requestedPage == 1) {
                            refreshLayout.finishRefresh();
                        }
                    }
                }));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        StatusBarUtils.setColor(this, "#ffffff");
        StatusBarUtils.setLightMode(this);
        setContentView(R.layout.activity_sweep_mall);
        SkinManager.getInstance().applySkin(getWindow().getDecorView());
        // initViews must run first, because loadGoods callbacks use goodsAdapter and
        // refreshLayout.
        initViews();
        initData();
    }

    public void initData() {
        chantId = getIntent().getStringExtra("chant_id");
        categoryId = getIntent().getStringExtra("category_id");
        loadGoods();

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

        titleView.setText("热卖商品");

        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        goodsAdapter = new StoreSortGoodsListAdapter(goodsList);
        recyclerView.setAdapter(goodsAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting pageNum makes the request ask for page 1, and any reply still in
                // flight for a later page is then dropped.
                pageNum = 1;
                loadGoods();
            }
        });
        // The layout's own load-more is turned off; further pages are requested through the
        // adapter's load listener below.
        refreshLayout.setEnableLoadMore(false);

        goodsAdapter.setOnGoodsClickListener(new GoodsClickListener() {
            @Override
            public void onGoodsClick(String id) {
                MallGoodDetailActivity.startGoodDetail(MallHotGoodsActivity.this, id);
            }
        });

        goodsAdapter.setOnLoadListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadGoods();
            }
        });

    }
}
