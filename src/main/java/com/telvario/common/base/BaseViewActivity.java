/*
 * Builds a page's screen from a shared template and runs a fixed start-up sequence for it. In
 * onCreate, initView turns getLayoutId into an ActivityConfig and caches the title bar, refresh
 * layout, back button, title, content and state views it produces. Next come onViewCreated,
 * ARouter injection, the page hooks, listener binding and status-bar setup, with loadData last.
 * Most display calls (empty, error, loading, toasts, status-bar colours, titles) pass this
 * activity to ActivityHelper, which reads the cached view fields through the getters. Touch
 * handling hides the soft keyboard when a tap lands outside the focused EditText.
 */
package com.telvario.common.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.telvario.common.view.LoadingDialog;
import com.telvario.common.view.MGRefreshLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Method;

import me.yokeyword.fragmentation.SupportActivity;

import state.StateLayoutManager;

public abstract class BaseViewActivity extends SupportActivity implements
        BaseView2, ViewDelegate {
    public CompositeDisposable callbacks;
    /**
     * Read by dispatchTouchEvent on each ACTION_DOWN; setKeyboardAutoHide(false) lets a tap
     * outside a focused EditText leave the keyboard open.
     */
    public boolean keyboardAutoHide = true;
    /**
     * These view fields stay null until initView copies them from the built ActivityConfig during
     * onCreate, and the getters return them as they are, so they may be null if the layout has no
     * such view.
     */
    public View titleBarView, bodyView;
    public MGRefreshLayout refreshLayout;
    public ImageButton backButton;
    public TextView titleView;
    public LinearLayout contentLayout;
    public StateLayoutManager stateView;
    public LoadingDialog loadingDialog;

    @Override
    public void showEmpty() {
        ActivityHelper.showEmpty(this);
    }

    @Override
    public void showErrorView() {
        ActivityHelper.showErrorView(this);
    }

    @Override
    public void showRetryView() {
        ActivityHelper.showRetryView(this);
    }

    /**
     * 显示内容
     */
    @Override
    public void showContentView() {
        ActivityHelper.showContentView(this);
    }

    /**
     * Used as the pull-to-refresh listener in bindListeners: it resets the "no more data" flag
     * only when load-more is on, so paging can resume after a refresh. It then hides any loading
     * indicator and hands the layout to startRefreshing.
     */
    private void finishRefresh(RefreshLayout refreshLayout) {
        if (refreshLayout instanceof MGRefreshLayout) {
            final MGRefreshLayout mgRefreshLayout = (MGRefreshLayout) refreshLayout;
            if (mgRefreshLayout.isLoadMoreEnabled()) {
                refreshLayout.setNoMoreData(false);
            }
        }
        hideLoading();
        startRefreshing(refreshLayout);
    }

    @Override
    public void startRefreshing(RefreshLayout refreshLayout) {
        ActivityHelper.startRefreshing(this, refreshLayout);
    }

    /**
     * 返回状态指示器
     */
    @Override
    public StateLayoutManager getStateView() {
        return stateView;
    }

    /**
     * 返回内容视图
     */
    @Override
    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    @Override
    public FragmentManager getSupportFragments() {
        return getSupportFragmentManager();
    }

    /**
     * Creates the shared CompositeDisposable on first use. onDestroy clears it, which disposes
     * every subscription added here; a page that never calls this keeps callbacks null.
     */
    public void addCallback(Disposable cb) {
        if (callbacks == null) {
            callbacks = new CompositeDisposable();
        }
        callbacks.add(cb);
    }

    public final View initView() {
        // The reload listener points at loadData, so a retry from the state view repeats the same
        // load that onCreate runs last. The immersion settings are applied to the builder before
        // build(this), so they take effect in the views it creates.
        ActivityConfig.ConfigBuilder builder = new ActivityConfig.ConfigBuilder()
                .setLayoutId(getLayoutId())
                .setOnReloadListener(this::loadData);
        applyImmersionConfig(builder);
        ActivityConfig config = builder.build(this);
        titleBarView = config.getTitleBarView();
        bodyView = config.getBodyView();
        refreshLayout = config.getRefreshLayout();
        backButton = config.getBackButton();
        titleView = config.getTitleView();
        contentLayout = config.getContentLayout();
        stateView = config.getStateView();
        return config.getRootView();
    }

    public void fixOrientation() {
        // Only on API 26 exactly, the activity is first converted from translucent through
        // reflection, then locked to portrait. Any failure in the reflective call is swallowed,
        // and the portrait request still runs.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            fixTranslucentOrientation(this);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public final void fixTranslucentOrientation(Activity activity) {
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable t) {
        }
    }

    /**
     * 点击标题左侧返回按钮
     */
    public void onBackIconClick(View v) {
        onBackPressedSupport();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fixOrientation();
        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置首屏渲染视图
        View bodyView = this.initView();
        // requestWindowFeature has to come before setContentView, because Android refuses window
        // features requested after content is added.
        this.setContentView(bodyView);
        // Runs before ARouter injection and the init hooks, so work done here, such as creating a
        // view model, is ready when the page hooks run; fields filled by route injection are not
        // yet set at this point.
        onViewCreated();
        //路由注入
        ARouter.getInstance().inject(this);
        init(savedInstanceState);
        initData(savedInstanceState);
        // Runs after the page hooks, so listeners attach to whatever views initView cached, and
        // any listeners a hook set on the same back button or refresh layout are replaced.
        bindListeners();
        initStatusBar();
        loadData();
    }

    /**
     * The page's hooks, as the pages name them: init runs the view hooks, then initData, then
     * loadData runs last in onCreate. A page overrides the ones it has.
     */
    public int getLayoutId() {
        // Falls back to getLayoutResId, which returns 0 unless overridden, so a page can supply
        // its layout by overriding either method.
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // All three hooks get the same bundle in this fixed order and are empty here, so a page
        // can override whichever name it uses.
        initView(savedInstanceState);
        initViews(savedInstanceState);
        setupView(savedInstanceState);
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    public void setupView(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
        initData();
    }

    public void initData() {
    }

    @Override
    public void loadData() {
    }

    public void onViewCreated() {
    }

    public void bindListeners() {
        if (this.backButton != null) {
            // A back-icon tap goes to onBackIconClick, which calls onBackPressedSupport, so the
            // title bar's back button behaves like the system back key.
            this.backButton.setOnClickListener(this::onBackIconClick);
        }
        if (this.refreshLayout != null) {
            this.refreshLayout.setOnRefreshListener(this::finishRefresh);
        }
        // Load-more is checked only once, at bind time: enabling it later leaves no load-more
        // listener attached. Once attached, a load-more event goes to setRefreshListener.
        if (this.refreshLayout != null && this.refreshLayout.isLoadMoreEnabled()) {
            this.refreshLayout.setOnLoadMoreListener(this::setRefreshListener);
        }
    }

    @Override
    public LoadingDialog showLoading(boolean canceledOnTouchOutside, String loadingMsg, boolean cancelable) {
        // A dialog is built only when the first argument is true and none is cached yet; otherwise
        // the cached one is returned, which is null if none was built before. This method does not
        // show the dialog.
        if (canceledOnTouchOutside && loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder().setMessage(loadingMsg).setCancelable(cancelable).build();
        }
        return loadingDialog;
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder builder) {
        ActivityHelper.applyImmersionConfig(this, builder);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callbacks != null) {
            callbacks.clear();
        }
    }

    @Override
    public void showLoading() {
        ActivityHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        ActivityHelper.hideLoading(this);
    }

    @Override
    public void showMessage(int statusCode, String message) {
        ActivityHelper.showMessage(this, statusCode, message);
    }

    @Override
    public void showToast(String message) {
        ActivityHelper.showToast(this, message);
    }

    @Override
    public void initStatusBar() {
        // The status bar is made transparent with dark icons, and titleBarView is passed so that
        // ImmersionBar can adjust it for the status bar's height; it runs after listeners are
        // bound and before loadData.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .titleBar(this.titleBarView)
                .init();
    }

    @Override
    public void setStatusBarColor(int color) {
        ActivityHelper.setStatusBarColor(this, color);
    }

    @Override
    public void setStatusBarDarkFont(boolean darkFont, boolean fitsSystemWindows) {
        ActivityHelper.setStatusBarDarkFont(this, darkFont, fitsSystemWindows);
    }

    @Override
    public void setTitleBarColor(int color) {
        ActivityHelper.setTitleBarColor(this, color);
    }

    @Override
    public void clearStatusBar() {
        ActivityHelper.clearStatusBar(this);
    }

    @Override
    public void setNavigationBarColor(int color) {
        ActivityHelper.setNavigationBarColor(this, color);
    }

    @Override
    public MGRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void setRefreshListener(RefreshLayout refreshLayout) {
        ActivityHelper.setRefreshListener(this, refreshLayout);
    }

    @Override
    public void setRefreshEnabled() {
        ActivityHelper.setRefreshEnabled(this);
    }

    @Override
    public void setTitle(int resId) {
        // The resource id is resolved to a string, so both setTitle overloads end in setTitleText
        // and ActivityHelper.
        setTitleText(getResources().getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        setTitleText(title);
    }

    @Override
    public void setTitleText(CharSequence title) {
        ActivityHelper.setTitleText(this, title);
    }

    @Override
    public void setTitleBarSubtitle(String subtitle) {
        ActivityHelper.setTitleBarSubtitle(this, subtitle);
    }

    @Override
    public ImageButton getBackButton() {
        return this.backButton;
    }

    @Override
    public void setBackIconRes(int resId) {
        ActivityHelper.setBackIconRes(this, resId);
    }

    @Override
    public TextView getTitleView() {
        return this.titleView;
    }

    @Override
    public View wrapWithStateView(View view) {
        return ActivityHelper.wrapWithStateView(this, view);
    }

    @Override
    public void initNavigation() {
        ActivityHelper.initNavigation(this);
    }


    @Override
    public View getTitleBarView() {
        return this.titleBarView;
    }

    @Override
    public void setKeyboardAutoHide(boolean val) {
        this.keyboardAutoHide = val;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the ACTION_DOWN of a gesture is checked, so a drag that starts inside the EditText
        // keeps the keyboard even if it moves outside.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && this.keyboardAutoHide) {
            View v = this.getCurrentFocus();
            // A null or non-EditText focus makes isOutsideEditText return false, so getWindowToken
            // is never called on null.
            if (isOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        // The event is always forwarded, so the tap that hides the keyboard still reaches its
        // target view.
        return super.dispatchTouchEvent(ev);
    }

    public final boolean isOutsideEditText(View v, MotionEvent ev) {
        if (v instanceof EditText) {
            int coords[] = {0, 0};
            v.getLocationInWindow(coords);
            int left = coords[0];
            int top = coords[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are exclusive. For an EditText at left 100, top 200, 300 wide and 50
            // high, right is 400 and bottom is 250: a tap at (150, 300) fails y < 250 and counts
            // as outside, and a tap at (100, 220) sits on the left edge and also counts as
            // outside.
            return !(ev.getX() > left) || !(ev.getX() < right)
                    || !(ev.getY() > top) || !(ev.getY() < bottom);
        } else
            return false;
    }

    public final void hideKeyboard(IBinder token) {
        // A null token, such as from a view not attached to a window, skips the call.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
