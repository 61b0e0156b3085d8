/*
 * Shows the user's mall page, with user details from one request and recommended goods from a
 * paged request in a two-column grid inside a SmartRefreshLayout. Pull-to-refresh and onResume
 * both reset pageNum to 1 and reload goods and user info, while load-more asks for the page held
 * in pageNum. Each goods reply goes through appendGoods, which replaces the list for page 1,
 * appends otherwise, and advances pageNum.
 */
package com.telvario.magic.ui;

import app.util2.AnalyticsEvent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.util.StatusBarUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.magic.R;
import com.telvario.common.base.RebuildBaseActivity;
import com.telvario.common.utils.JsonUtils;
import com.telvario.magic.bean.MallUserRecommendGoodsListBean;
import com.telvario.magic.bean.UserInfoMallBean;
import com.telvario.magic.tools.HttpUtils;
import com.telvario.magic.ui.adapters.MallUserAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import user.UserSession;


import app.ApiUrls;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

@Route(path = "/mall/userMine")
public class MallUserActivity extends RebuildBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    public MallUserAdapter adapter;
    public RecyclerView goodsList;
    public SmartRefreshLayout refreshLayout;

    /**
     * Next recommendation page to request. It is set back to 1 on refresh and resume and advanced
     * only by appendGoods.
     */
    public int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_user;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
    }

    private void onBackClicked(View view) {
        finish();
    }

    public final void initView() {
        StatusBarUtils.setStatusBarColorRes(this, R.color.white);
        StatusBarUtils.setLightMode(this);
        goodsList = findViewById(R.id.rlv_recommend_goods);
        refreshLayout = findViewById(R.id.rlv_swipe_refresh);
        adapter = new MallUserAdapter();
        goodsList.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        goodsList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);
        // The iv_danmu view acts as the back control and only finishes the activity.
        findViewById(R.id.iv_danmu).setOnClickListener(view -> onBackClicked(view));
        loadUserInfo();
        loadRecommendGoods();
    }

    /**
     * Sends the analytics click on every call, even for a signed-out user, who then gets no
     * request. The refresh indicator is then stopped by loadRecommendGoods' callback.
     */
    public final void loadUserInfo() {
        AnalyticsEvent.create().setTarget("bd_mall_wode").sendClick();
        if (!UserSession.isLogin()) {
            //未登录
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        HttpUtils.request(MallUserActivity.this, ApiUrls.getUserInfoUrl(), param, new HttpUtils.HttpCallback() {
            @Override
            public void onFailure(String msg) {
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(String result) {
                Log.i("MallUserFragment", result.toString());
                UserInfoMallBean userInfoMallBean = JsonUtils.fromJson(result, UserInfoMallBean.class);
                adapter.setUserInfo(userInfoMallBean);
                refreshLayout.finishRefresh();
            }
        });
    }

    public final void loadRecommendGoods() {
        // page is captured before the request so the reply is matched to the page it asked for,
        // even if pageNum changes meanwhile. A failure stops both indicators and leaves pageNum
        // unchanged, so the next load-more asks for the same page again.
        int page = pageNum;
        HashMap<String, String> param = new HashMap<>();
        param.put("pageNum", String.valueOf(pageNum));
        param.put("pageSize", String.valueOf(10));
        HttpUtils.request(this, ApiUrls.getRecommendGoodsUrl(), param, new HttpUtils.HttpCallback() {
            @Override
            public void onFailure(String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(String result) {
                Log.i("MallUserFragment", result.toString());
                MallUserRecommendGoodsListBean bean = JsonUtils.fromJson(result, MallUserRecommendGoodsListBean.class);
                // the answer is for the page asked: a second page 1 (onCreate, then onResume) replaces too
                pageNum = page;
                appendGoods(bean);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        loadRecommendGoods();
        loadUserInfo();
    }

    /**
     * pageNum must equal the page just received. For example, page 1 replaces the goods and sets
     * pageNum to 2, then a load-more for page 2 appends and sets it to 3.
     */
    public final void appendGoods(MallUserRecommendGoodsListBean bean) {
        if (pageNum == 1)
            adapter.setGoods(bean.getList());
        else
            adapter.appendGoods(bean.getList());
        pageNum += 1;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests pageNum as the last successful reply left it.
        loadRecommendGoods();
    }

    @Override
    public void onResume() {
        super.onResume();
        pageNum = 1;
        loadRecommendGoods();
        loadUserInfo();
    }
}
