/*
 * Shows a paged, pull-to-refresh list of activities loaded over HTTP. initViews binds the list,
 * the refresh layout and the adapter's load-more callback, then requests the first page.
 * loadActivities sends the type, the page number and a page size of 20. Its callback reads the
 * shared page field to choose between replacing the list (page 1) and appending to it. A refresh
 * sets page back to 1 before it loads.
 */
package com.telvario.magic.ui.activityCenter;

import android.content.Context;
import android.content.Intent;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.common.base.BackActivity;
import com.telvario.common.utils.JsonUtils;
import com.telvario.magic.R;
import com.telvario.magic.mine.entity.ActivityBean;
import com.telvario.magic.mine.ui.activity.ActivityAdapter;
import com.telvario.magic.tools.HttpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.ApiUrls;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.telvario.common.base.LoadMoreListener;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 活动中心
 */
@Route(path = "/hotact/actHome")
public class ActivityCenterActivity extends BackActivity {
    /**
     * Next page number to request: it starts at 1, rises only after a successful load and is reset
     * to 1 by a refresh.
     */
    public int page = 1;
    /**
     * Sent as the "type" request parameter and also parsed into an int for the adapter.
     */
    public String activityType = "0";
    public RecyclerView recyclerView;
    public ActivityAdapter adapter;
    public SmartRefreshLayout refreshLayout;

    /**
     * 跳转到此界面
     *
     * @param context 上下文
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ActivityCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity;
    }

    @Override
    public String getTitleText() {
        return "报名参与";
    }

    @Override
    public void initViews() {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        // Integer.parseInt needs activityType to be a decimal integer string, or it throws
        // NumberFormatException.
        adapter = new ActivityAdapter(Integer.parseInt(activityType));
        LayoutAnimationController lac =
                AnimationUtils.loadLayoutAnimation(this, R.anim.anim_layout_container);
        recyclerView.setLayoutAnimation(lac);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The layout's own load-more is switched off, so later pages are requested only through
        // the adapter's listener below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With page reset to 1, the response replaces the list instead of being appended
                // to it.
                page = 1;
                loadActivities();
            }
        });
        adapter.setOnLoadListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadActivities();
            }
        });
        // First load runs with page still at 1.
        loadActivities();
    }

    /**
     * 获取活动列表
     */
    public final void loadActivities() {
        Map<String, String> params = new HashMap<>();
        params.put("type", activityType);
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "20");
        HttpUtils.request(this, ApiUrls.getActivityListUrl(), params, new HttpUtils.HttpCallback() {
            @Override
            public void onFailure(String msg) {
                // A failed first page shows the adapter's error state and stops the refresh
                // spinner. A failed later page only ends the load-more state, and page is
                // unchanged, so the next load-more asks for the same page again.
                if (page == 1) {
                    adapter.showLoadError();
                    refreshLayout.finishRefresh();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onSuccess(String body) {
                ActivityBean activityBean = JsonUtils.fromJson(body, ActivityBean.class);
                // Example: after page 1 succeeds, page becomes 2, so the next load-more sends
                // pageNum "2". It moves on first: filling the list may ask for the next page at once.
                if (page++ == 1) {
                    refreshLayout.finishRefresh();
                    adapter.setItems(activityBean.getList());
                } else {
                    adapter.addItems(activityBean.getList());
                    adapter.loadMoreComplete();
                }
            }
        });
    }
}
