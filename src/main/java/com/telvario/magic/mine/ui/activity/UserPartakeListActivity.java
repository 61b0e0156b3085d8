/*
 * Lists the current user's participation records page by page in a RecyclerView. loadData posts
 * the user id and the pager's page number and size. The response either replaces the list on the
 * first page or is appended on later pages, and then the pager advances. The pager's state is
 * shared between loadData and hideLoading, which resets it, so the order of those calls decides
 * which page the next request asks for.
 */
package com.telvario.magic.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import com.telvario.base.network.HttpException;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.common.base.ActivityConfig;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.ActivityBean;

import paging.PagingHelper;

import user.UserSession;

import api.ApiClient;

import network.JsonRequestBuilder;
import network.ResultObserver;

/**
 * 我的参与页面
 */
public class UserPartakeListActivity extends BaseViewActivity {
    public RecyclerView recyclerView;
    public ActivityAdapter2 adapter;
    /**
     * Final, so only its internal page counters change; loadData reads them, onData advances them
     * and hideLoading resets them.
     */
    public final PagingHelper pager = new PagingHelper();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UserPartakeListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder builder) {
        builder.fitsSystemWindows(true).statusBarDarkFont(true).showTitleBar(true).showBackButton(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_join;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setNavigationBarColor(Color.WHITE);
        setTitleText("我的参与");
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new ActivityAdapter2(0);
        // The layout animation plays when the list's items are first laid out.
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_linear_animation_from_bottom);//布局出场动画
        recyclerView.setLayoutAnimation(animation);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void hideLoading() {
        // Resetting here means the next loadData asks for the first page again, and its result
        // replaces the list instead of being appended.
        pager.reset();
    }

    //请求参与名单
    @Override
    public void loadData() {
        // The page number and size are read when the request is built, so a page advance that
        // happens while a request is in flight does not change it.
        RequestBody params = new JsonRequestBuilder()
                .put("userId", UserSession.getUserId())
                .put("pageNum", pager.getPageNum())
                .put("pageSize", pager.getPageSize())
                .build();
        ResultObserver<ActivityBean> apiObserver = new ResultObserver<ActivityBean>() {
            @Override
            public void onRequestError(HttpException e) {
                showErrorView();
                // The two false arguments go to the base class method, unlike the true and no-more
                // values passed on success.
                setStatusBarDarkFont(false, false);
            }

            @Override
            public void onData(ActivityBean result) {
                showContentView();
                // The first page replaces the adapter's list so that reloads do not duplicate
                // rows; later pages are appended.
                if (pager.isFirstPage()) {
                    adapter.setNewData(result.getList());
                } else {
                    adapter.addData(result.getList());
                }
                // A short page means the end was reached. With a page size of 10 and 7 items
                // returned, noMore is true; exactly 10 items gives false even if no more exist.
                boolean noMore = result.getList().size() < pager.getPageSize();
                setStatusBarDarkFont(true, noMore);
                // Advances only after the data is applied, so isFirstPage above still describes
                // the page that was just received.
                pager.nextPage();
            }
        };
        addCallback(ApiClient.getMineService().getMyApplyActList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(apiObserver));
    }

}
