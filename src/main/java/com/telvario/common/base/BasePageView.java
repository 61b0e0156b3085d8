/*
 * Declares the contract for a page built on BaseContentLayout options. It covers layout and data
 * hooks, title bar and back button control, refresh and load-more switches, a loading dialog, and
 * switching between the loading, empty, error, custom and content states. No defaults or call
 * order are set here; each implementer decides when initTitleBar, initStateLayout and
 * setContentConfig run.
 */
package com.telvario.common.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentManager;

import com.telvario.common.view.LoadingDialog;
import com.telvario.common.view.MGRefreshLayout;

import state.StateLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface BasePageView {
    /**
     * Receives the saved-state bundle, which Android passes as null on a first creation.
     */
    void initData(Bundle savedInstanceState);

    /**
     * Layout resource the page inflates as its own content.
     */
    int getLayoutId();

    void bindEvents();

    void showToast(CharSequence msg);

    void setBackIcon(@DrawableRes int resId);

    /**
     * 获取右侧容器
     */
    LinearLayout getMenuContainer();

    /**
     * 添加刷新监听
     */
    void addRefreshListener(RefreshLayout listener);

    /**
     * 添加加载更多监听
     */
    void addLoadMoreListener(RefreshLayout listener);

    /**
     * 设置刷新是否可以使用
     */
    void setRefreshEnabled(boolean refresh, boolean loadMore);

    /**
     * 结束刷新
     */
    void finishRefresh();

    /**
     * 结束加载更多
     */
    void finishLoadMore();

    /**
     * 获取刷新布局 MGRefreshLayout
     */
    MGRefreshLayout getRefreshLayout();

    FragmentManager provideFragmentManager();

    /**
     * 设置右侧标题
     */
    void setRightText(String text);

    /**
     * 显示等待框
     */
    LoadingDialog showLoadingDialog(boolean cancelable, String message, boolean showImmediately);

    /**
     * 设置状态栏颜色
     *
     * @param libColor 颜色值
     */
    void setStatusBarColor(@ColorInt int libColor);

    /**
     * 设置title栏背景色
     *
     * @param libColor 颜色值
     */
    void setTitleBarColor(@ColorInt int libColor);

    /**
     * 设置title栏字体颜色
     *
     * @param libColor 颜色值
     */
    void setTitleBarTextColor(@ColorInt int libColor);

    /**
     * 获取title栏左侧返回按钮
     *
     * @return ImageButton
     */
    ImageButton getBackButton();

    /**
     * 获取contentview的状态布局对象
     *
     * @return View
     */
    View getStateLayout();

    /**
     * 显示错误内容界面
     */
    void showErrorState();

    /**
     * 使用自定义布局显示状态界面
     *
     * @param layoutResId 自定义布局xml的layout id
     */
    void showCustomState(int layoutResId, String name);

    /**
     * 显示空内容
     */
    void showEmptyState();

    /**
     * 显示正在加载界面
     */
    void showLoadingState();

    /**
     * 掩藏状态布局，显示真实布局
     */
    void hideStateLayout();

    /**
     * 显示真实布局
     */
    void showContentView();

    /**
     * 掩藏 titlebar
     */
    void hideTitleBar();

    void setTitle(String text);

    TextView getTitleView() ;

    /**
     * Returns the StateLayoutManager itself, while getStateLayout exposes only its View.
     */
    StateLayoutManager getStateManager() ;

    /**
     * 加载状态布局
     */
    void initStateLayout() ;

    /**
     * 获取根布局
     */
    View addTitleBarView(View content);

    /**
     * Accepts the same options object that BaseContentLayout.ContentConfig builds.
     */
    void setContentConfig(BaseContentLayout.ContentConfig config) ;

    /**
     * 初始化TitleBar
     */
    void initTitleBar() ;
}
