package com.telvario.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Contract of a {@link BaseViewActivity} page: its layout and hooks, and the title bar, status bar,
 * state views, refresh and loading it is given.
 */
public interface BaseView2 extends ViewDelegate {

    int getLayoutId();

    void init(Bundle savedInstanceState);

    void applyImmersionConfig(ActivityConfig.ConfigBuilder builder);

    void showEmpty();

    void showErrorView();

    void showRetryView();

    void showContentView();

    void startRefreshing(RefreshLayout refreshLayout);

    void setRefreshListener(RefreshLayout refreshLayout);

    void setRefreshEnabled();

    FragmentManager getSupportFragments();

    void showLoading();

    void hideLoading();

    void showMessage(int statusCode, String message);

    void showToast(String message);

    void initStatusBar();

    void setStatusBarColor(int color);

    void setStatusBarDarkFont(boolean darkFont, boolean fitsSystemWindows);

    void setTitleBarColor(int color);

    void clearStatusBar();

    void setNavigationBarColor(int color);

    void setTitleText(CharSequence title);

    void setTitleBarSubtitle(String subtitle);

    void setBackIconRes(int resId);

    View wrapWithStateView(View view);

    void initNavigation();

    void setKeyboardAutoHide(boolean val);
}
