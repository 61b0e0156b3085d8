/*
 * Hosts one home tab as a pull-to-refresh web page. newInstance packs the URL, block index, block
 * name and title-bar height into the arguments. initData then runs initViews, bindListeners and
 * loadPage in that order, because the listeners and the load use the views that initViews looks
 * up. Visibility changes pause or resume the web view, log a view or exit event for page
 * home_<blockName>_<blockIndex>, and push a backWeb status of 1 or 0 into the page through a
 * JavaScript call. Pull-down refresh and the retry button both go through loadPage, and the
 * page-finished callback ends the refresh spinner.
 */
package com.telvario.magic.ui.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.NetworkMonitor;
import app.util2.AnalyticsEvent;

import com.telvario.common.base.CancelAdapterBaseFragment;
import com.telvario.magic.R;
import com.telvario.web.view.BaseWebView;
import com.telvario.web.view.WebPageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class WebItemFragment extends CancelAdapterBaseFragment {
    /**
     * These fields are filled from the arguments in initViews and stay null until initData runs;
     * the visibility callbacks and loadPage read them.
     */
    public String url;
    public WebPageView webPageView;
    public String blockIndex;
    public String blockName;
    public SmartRefreshLayout refreshLayout;
    /**
     * Used as the top margin of the refresh layout so the pull-down area starts below the title
     * bar; 0 leaves it at the top.
     */
    public int titleBarHeight = 0;

    /**
     * The keys written here must match the ones initViews reads back; the index is stored under
     * block_index, not index.
     */
    public static WebItemFragment newInstance(String url, String index, String blockName, int titleBarHeight) {
        Bundle args = new Bundle();
        WebItemFragment fragment = new WebItemFragment();
        args.putString("url", url);
        args.putString("block_index", index);
        args.putString("blockName", blockName);
        args.putInt("titleBarHeight", titleBarHeight);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_item2;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Status 0 tells the page it has left the screen, and it is sent before pauseWebView runs.
        sendBackEvent(false);
        AnalyticsEvent.create().setPage("home_" + blockName + "_" + blockIndex).sendExit();
        webPageView.pauseWebView();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        sendBackEvent(true);
        AnalyticsEvent.create().setPage("home_" + blockName + "_" + blockIndex).sendViewWithPackage();
        webPageView.resumeWebView();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        initViews();
        bindListeners();
        loadPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webPageView.configureWebView();
    }

    public final void loadPage() {
        // With no network the URL is not requested: the refresh animation stops and the error view
        // shows, and its retry button calls loadPage again.
        boolean isConnected = NetworkMonitor.getInstance().isNetworkAvailable(getContext());
        if (isConnected) {
            // 现在开始加载
            webPageView.setLoading(true);
            // loadUrl2 also carries the javascript: calls from sendBackEvent, so page loads and
            // script calls share one entry point.
            webPageView.loadUrl2(url);
        } else {
            refreshLayout.finishRefresh();
            // 现在出错状态
            webPageView.setError(true);
        }
    }

    public final void bindListeners() {
        // ---------------------- 下拉刷新 ----------------------
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // 重新加载页面
                loadPage();
            }
        });

        // --------------------- 监听页面加载情况 ----------------------
        webPageView.setOnLoadListener(new BaseWebView.OnPageLoadListener() {
            @Override
            public void onPageFinish() {
                // Every finished load, whether from the first show, a pull-down or a retry, ends
                // both the refresh animation and the loading state.
                refreshLayout.finishRefresh();
                webPageView.setLoading(false);
                // A page that finishes loading while the tab is on screen gets status 1 again,
                // because a freshly loaded document has not received the status sent earlier by
                // onSupportVisible.
                if (isSupportVisible()){
                    sendBackEvent(true);
                }
            }

            @Override
            public void onPageStart() {
            }
            @Override
            public void onTitle(@NonNull String url) {
            }
            @Override
            public void onProgress(int newProgress) {
            }

        });

        // ---------------- 监听网页状态 ---------------------
        webPageView.setRefreshListener(new BaseWebView.OnWebRefreshListener() {
            @Override
            public void onRefreshEnableChanged(boolean refreshEnable) {
                // The value passed in is applied to the layout.
                refreshLayout.setEnableRefresh(refreshEnable);
            }
        });

        // ----------------- 重试按钮 -----------------------
        webPageView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPage();
            }
        });
    }

    public final void initViews() {
        url = getArguments().getString("url");
        blockIndex = getArguments().getString("block_index");
        blockName = getArguments().getString("blockName");
        titleBarHeight = getArguments().getInt("titleBarHeight");

        webPageView = contentView.findViewById(R.id.webPageView);
        webPageView.attachActivity(getActivity());

        // 设置下拉刷新的位置, 偏移标题栏的高度
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) refreshLayout.getLayoutParams();
        // Pushes the refresh layout down by titleBarHeight; the cast assumes its parent is a
        // ConstraintLayout.
        layoutParams.topMargin = titleBarHeight ;
        refreshLayout.setLayoutParams(layoutParams);
        // Only pull-down refresh is used; load-more at the bottom is switched off.
        refreshLayout.setEnableLoadMore(false);

    }


    /**
     * pauseWeb and resumeWeb send only the backWeb status; unlike the visibility callbacks, they
     * neither pause the web view nor log analytics.
     */
    public void pauseWeb(){
        sendBackEvent(false);
    }


    public void resumeWeb(){
        sendBackEvent(true);
    }


    /**
     * @param isBack 发送给网页的 backWeb 状态
     */
    public final void sendBackEvent(boolean isBack){
        // Both branches build the same JSON event, differing only in status 1 or 0, and run it as
        // a javascript: URL; the && guard makes the call do nothing when the page has not defined
        // sendDataToWeb.
        if(isBack){
            String event = "{\"type\": \"backWeb\",\"data\": {\"status\":\"1\"}}";
            webPageView.loadUrl2(String.format("javascript:Maiji.AppEvent.ListenerList.sendDataToWeb&&Maiji.AppEvent.ListenerList.sendDataToWeb(%s)",event));
        }else {
            String event = "{\"type\": \"backWeb\",\"data\": {\"status\":\"0\"}}";
            webPageView.loadUrl2(String.format("javascript:Maiji.AppEvent.ListenerList.sendDataToWeb&&Maiji.AppEvent.ListenerList.sendDataToWeb(%s)",event));
        }
    }

}
