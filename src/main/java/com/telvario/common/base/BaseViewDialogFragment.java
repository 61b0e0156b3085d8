/*
 * Base for full-page dialogs that use the page shell: a BaseContentLayout built from getLayoutId()
 * supplies the title bar, refresh layout, state layout and menu container, which are kept in
 * public fields for the BasePageView getters. onCreate applies the dialog style. onCreateView
 * sizes and places the window from the getWidth, getHeight and getGravity hooks before it builds
 * the content. onViewCreated then runs initData, initStateLayout and bindListeners, followed by
 * finishRefresh. Most BasePageView methods forward to one static BaseViewHelper call each, and Rx
 * subscriptions added through addDisposable are cleared when the view is destroyed.
 */
package com.telvario.common.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.telvario.common.R;
import com.telvario.common.view.LoadingDialog;
import com.telvario.common.view.MGRefreshLayout;

import mvvm.base.BaseViewHelper;

import state.StateLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseViewDialogFragment extends DialogFragment implements BasePageView {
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

    @Override
    public void hideTitleBar() {
        // Calls BaseViewHelper.onPageDestroyed; handleRefresh runs it before each pull-to-refresh
        // reload.
        BaseViewHelper.onPageDestroyed(this);
    }

    /**
     * 是否触摸外部时关闭
     */
    public boolean isCancelableOnTouchOutside() {
        // Read in onCreateView each time the window is set up.
        return false;
    }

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
        // Child manager, so fragments added through it live and end with this dialog.
        return getChildFragmentManager();
    }

    @Override
    public View getStateLayout() {
        // Returns the title bar view held in contentView, which createContentView sets.
        return contentView;
    }

    @Override
    public StateLayoutManager getStateManager() {
        return pageHelper;
    }

    @Override
    public LoadingDialog showLoadingDialog(boolean isCancel, String cancelMsg, boolean showLoading) {
        // A dialog is built only on the first call with isCancel true; until then the result is
        // null. Later calls return that same instance whatever message they pass. The showLoading
        // argument becomes the cancelable flag and cancelMsg the message, and the dialog is not
        // shown here.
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
        // Created on first use, so disposables stays null for dialogs that never subscribe.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(subscriber);
    }

    /**
     * 创建根容器
     *
     * @return 根容器
     */
    public final View createContentView() {
        // setContentConfig runs before build so it can adjust the config; here it passes the
        // config to BaseViewHelper.onPageEvent. The retry listener given to the state layout is
        // finishRefresh, the same call that onViewCreated makes.
        BaseContentLayout.ContentConfig contentConfig = new BaseContentLayout.ContentConfig()
                .setContentLayoutId(getLayoutId())
                .setRetryListener(this::finishRefresh);
        setContentConfig(contentConfig);
        BaseContentLayout contentLayout = contentConfig.build(getContext());
        // These fields stay null until this runs in onCreateView, so the BasePageView getters
        // return null before then.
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to come before the dialog is created, which is why it runs in onCreate;
        // STYLE_NO_TITLE drops the dialog's own title area.
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogStyle);
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Expects getDialog() to be non-null, which holds when the fragment is shown as a dialog.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();

        // Zero decor padding together with the default MATCH_PARENT width and height lets the
        // content cover the whole window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getWidth();
        params.height = getHeight();
        window.setAttributes(params);
        window.setGravity(getGravity());
        window.setWindowAnimations(getWindowAnimations());

        dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        // onBackKey sees every key event of the dialog, both down and up. By default it returns
        // true for the back key, which consumes it, so back never cancels the dialog and only
        // onBackClick or code dismisses it.
        dialog.setOnKeyListener(this::onBackKey);
        return createContentView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposables != null) {
            // clear() disposes every held subscription but keeps the container usable, so
            // addDisposable can fill it again if the view is recreated.
            disposables.clear();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs before initStateLayout (BaseViewHelper.onPageCreated) and bindListeners,
        // and finishRefresh comes last, so the first load starts with the listeners already in
        // place.
        initData(savedInstanceState);
        initStateLayout();
        bindListeners();// 绑定事件
        // 立即刷新
        finishRefresh();
    }

    /**
     * 绑定事件
     */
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

    /**
     * 处理刷新事件
     */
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
     * 是否处理返回按钮
     */
    public boolean onBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 默认拦截返回键
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * 处理返回按钮
     */
    public void onBackClick(View view) {
        // dismissAllowingStateLoss also works after the host has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void setContentConfig(BaseContentLayout.ContentConfig contentConfig) {
        BaseViewHelper.onPageEvent(this, contentConfig);
    }

    @Override
    public void addLoadMoreListener(RefreshLayout refreshLayout) {
        BaseViewHelper.onRetryEvent(this, refreshLayout);
    }

    @Override
    public void addRefreshListener(RefreshLayout refreshLayout) {
        BaseViewHelper.onReloadEvent(this, refreshLayout);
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
    public void initStateLayout() {
        BaseViewHelper.onPageCreated(this);
    }

    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The hook runs after super.onDismiss on every dismissal, whether it comes from the back
        // button, an outside touch when enabled, or code.
        super.onDismiss(dialog);
        onDismissed();
    }

    /**
     * Called once the dialog is dismissed.
     */
    public void onDismissed() {
    }

    public int getWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    public int getHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    public int getGravity() {
        // Gravity.TOP matters only when getHeight is overridden to less than the screen; with the
        // MATCH_PARENT defaults the window already fills it.
        return Gravity.TOP;
    }
}
