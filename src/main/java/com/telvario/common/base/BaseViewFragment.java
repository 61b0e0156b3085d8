/*
 * Base for pages hosted in Fragmentation's SupportFragment stack. onCreateView builds the page
 * shell from getLayoutId() through BaseContentLayout and stores its title bar, refresh layout,
 * state layout and menu container in public fields that the BasePageView getters return.
 * onViewCreated runs onInitViews, initData, bindListeners and initStateLayout in that order, then
 * starts the first load with finishRefresh; when lazyLoaded is set, onLazyInitView makes that call
 * instead. Most BasePageView methods forward to one static BaseViewHelper call each. ARouter
 * injects fields in onCreate, and Rx subscriptions added through addDisposable are cleared in
 * onDestroyView.
 */
package com.telvario.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.telvario.common.view.LoadingDialog;
import com.telvario.common.view.MGRefreshLayout;

import mvvm.base.BaseViewHelper;

import state.StateLayoutManager;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.jetbrains.annotations.NotNull;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseViewFragment extends SupportFragment implements BasePageView {
    /**
     * 内容区layout
     */
    public ConstraintLayout rootLayout;
    /**
     * 标题栏
     */
    public View contentView;
    /**
     * 页面状态管理器
     */
    public StateLayoutManager pageHelper;
    /**
     * 标题栏分割线
     */
    public View statusView;
    /**
     * 标题文本
     */
    public TextView titleView;
    /**
     * 下拉刷新组件
     */
    public MGRefreshLayout refreshLayout;
    /**
     * 返回键图片按钮
     */
    public ImageButton backButton;
    /**
     * 菜单容器布局
     */
    public LinearLayout bottomLayout;
    /**
     * 加载对话框
     */
    public LoadingDialog loadingDialog;
    /**
     * 订阅集合
     */
    public CompositeDisposable disposables;
    /**
     * 是否延迟加载的标志
     */
    public boolean lazyLoaded;

    @Override
    public ImageButton getBackButton() {
        return backButton;
    }

    @Override
    public LinearLayout getMenuContainer() {
        return bottomLayout;
    }

    @Override
    public FragmentManager provideFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public View getStateLayout() {
        return contentView;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // lazyLoaded is taken from isTitleBarEnabled() when the view is built. Pages where that is
        // true start their first load here, on Fragmentation's lazy init; the others start it in
        // onViewCreated.
        if (lazyLoaded) {
            finishRefresh();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public StateLayoutManager getStateManager() {
        return pageHelper;
    }

    @Override
    public LoadingDialog showLoadingDialog(boolean isCancel, String cancelMsg, boolean showLoading) {
        // A dialog is built only on the first call with isCancel true, and later calls return that
        // instance whatever they pass; the result is null until then. showLoading becomes the
        // cancelable flag, and nothing is shown here.
        if (isCancel && loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder()
                    .setMessage(cancelMsg)
                    .setCanCancel(showLoading)
                    .build();
        }
        return loadingDialog;
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public MGRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public void addDisposable(Disposable subscriber) {
        // Created on first use, so disposables stays null for pages that never subscribe.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(subscriber);
    }

    /**
     * 初始化布局
     */
    private View createRootView() {
        BaseContentLayout.ContentConfig contentConfig = new BaseContentLayout.ContentConfig()
                .setContentLayoutId(getLayoutId())
                .setRetryListener(this::finishRefresh);
        // setContentConfig can change the config before build; here it hands the config to
        // BaseViewHelper.onPageEvent. finishRefresh is also wired as the state layout's retry
        // action.
        setContentConfig(contentConfig);
        BaseContentLayout contentLayout = contentConfig.build(getContext());
        // This flag decides where the first load starts; both onViewCreated and onLazyInitView
        // read it.
        lazyLoaded = contentLayout.isTitleBarEnabled();
        rootLayout = contentLayout.getRootLayout();
        contentView = contentLayout.getTitleBar();
        statusView = contentLayout.getTitleBarSplitLine();
        refreshLayout = contentLayout.getRefreshLayout();
        backButton = contentLayout.getBackButton();
        titleView = contentLayout.getTitleView();
        bottomLayout = contentLayout.getMenuContainer();
        pageHelper = contentLayout.getStateLayout();
        return contentLayout.getContentLayout();
    }

    public void bindListeners() {
        if (backButton != null) {
            backButton.setOnClickListener(this::onBackClick);
        }
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this::handleRefresh);
        }
        // The second listener is registered only when refreshLayout.isLoadMoreEnabled() returns true.
        if (refreshLayout != null && refreshLayout.isLoadMoreEnabled()) {
            refreshLayout.setOnLoadMoreListener(this::addLoadMoreListener);
        }
    }

    private void handleRefresh(RefreshLayout refreshLayout) {
        // The parameter shadows the refreshLayout field. The no-more-data flag is reset only when
        // load-more is enabled, so a fresh pull lets paging start again. After that, hideTitleBar
        // (BaseViewHelper.onPageDestroyed) and addRefreshListener (BaseViewHelper.onReloadEvent)
        // run in that order.
        if (refreshLayout instanceof MGRefreshLayout && ((MGRefreshLayout) refreshLayout).isLoadMoreEnabled()) {
            refreshLayout.setNoMoreData(false);
        }
        hideTitleBar();
        addRefreshListener(refreshLayout);
    }

    /**
     * 处理返回按钮
     */
    public void onBackClick(View view) {
        Activity activity = getActivity();
        // Inside a SupportActivity the back press goes through Fragmentation's own stack handling;
        // otherwise the plain activity back press is used, and a detached fragment does nothing.
        if (activity instanceof SupportActivity) {
            ((SupportActivity) activity).onBackPressedSupport();
        } else {
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 依赖注入
        ARouter.getInstance().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // inflater and container are not used; the view comes from BaseContentLayout, and the
        // fields it fills are set once this returns.
        return createRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes every held subscription but keeps the container usable, so
        // addDisposable can fill it again if the view is recreated.
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 方法调用的顺序要保证在bindListeners()前。
        onInitViews();
        // 初始化数据
        initData(savedInstanceState);
        // 绑定事件
        bindListeners();
        // 初始化状态布局
        initStateLayout();
        // For a given value of lazyLoaded only one of the two finishRefresh call sites fires, so
        // creating the page starts a single first load.
        if (!lazyLoaded) {
            // 立即刷新
            finishRefresh();
        }
    }

    @Override
    public void setContentConfig(BaseContentLayout.ContentConfig contentConfig) {
        BaseViewHelper.onPageEvent(this, contentConfig);
    }

    @Override
    public void addRefreshListener(RefreshLayout refreshLayout) {
        BaseViewHelper.onReloadEvent(this, refreshLayout);
    }

    @Override
    public void addLoadMoreListener(RefreshLayout refreshLayout) {
        BaseViewHelper.onRetryEvent(this, refreshLayout);
    }

    /**
     * 沉浸式状态栏，以标题栏为基准
     */
    @Override
    public void initStateLayout() {
        // Makes the status bar transparent with dark icons, and passes the title bar (contentView,
        // set in createRootView) so ImmersionBar keeps its content clear of the status bar.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .titleBar(contentView)
                .init();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // After super, getUserVisibleHint returns the value just passed, so each call dispatches
        // exactly one of onVisible or onInvisible. This call can arrive before onCreateView, when
        // the view fields are still null.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * 不可见
     */
    @Deprecated
    public void onInvisible() {
    }

    /**
     * 显示给用户时调用
     */
    @Deprecated
    public void onVisible() {
    }

    @Override
    public void setTitle(String text) {
        // Passes the text to BaseViewHelper.showToast.
        BaseViewHelper.showToast(this, text);
    }

    @Override
    public void showToast(CharSequence text) {
        ToastUtils.showShort(text);
    }

    @Override
    public void showContentView() {
        BaseViewHelper.finishSmartRefresh(this);
    }

    @Override
    public void finishLoadMore() {
        BaseViewHelper.showContentState(this);
    }

    @Override
    public void showLoadingState() {
        BaseViewHelper.hideStatusView(this);
    }

    @Override
    public void showEmptyState() {
        BaseViewHelper.showLoadingState(this);
    }

    @Override
    public void showErrorState() {
        BaseViewHelper.showEmptyState(this);
    }

    @Override
    public void showCustomState(int rawId, String text) {
        BaseViewHelper.showErrorState(this, rawId, text);
    }

    @Override
    public void setRightText(String text) {
        BaseViewHelper.showLoadingDialogWithText(this, text);
    }

    @Override
    public void setBackIcon(int rawId) {
        BaseViewHelper.setLeftIcon(this, rawId);
    }

    @Override
    public void setTitleBarTextColor(int color) {
        BaseViewHelper.setLeftIconTint(this, color);
    }

    @Override
    public void setTitleBarColor(int color) {
        BaseViewHelper.setTitleBarBackground(this, color);
    }

    @Override
    public void setRefreshEnabled(boolean refresh, boolean loadMore) {
        BaseViewHelper.finishRefreshWithState(this, refresh, loadMore);
    }

    @Override
    public View addTitleBarView(View view) {
        return BaseViewHelper.addTitleBarView(this, view);
    }

    @Override
    public void setStatusBarColor(int color) {
        ImmersionBar.with(this).statusBarColorInt(color).init();
    }

    @Override
    public void hideStateLayout() {
        BaseViewHelper.stopRefresh(this);
    }

    @Override
    public void bindEvents() {
        BaseViewHelper.dismissLoadingDialog(this);
    }

    @Override
    public void initTitleBar() {
        BaseViewHelper.showLoadingDialog(this);
    }

    @Override
    public void hideTitleBar() {
        // Calls BaseViewHelper.onPageDestroyed; handleRefresh runs it before each pull-to-refresh
        // reload.
        BaseViewHelper.onPageDestroyed(this);
    }

    /**
     * 初始化视图之前的准备，在initData()方法前调用
     */
    public void onInitViews() {
    }
}
