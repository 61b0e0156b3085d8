package com.telvario.common.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.telvario.common.R;
import com.telvario.common.view.LoadingDialog;
import com.telvario.common.view.MGRefreshLayout;

import state.StateLayoutManager;

/**
 * What a {@link BaseViewActivity} does with the views its {@link ActivityConfig} built: state views,
 * refresh, loading dialog, title and status bar.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    public static void showEmpty(ViewDelegate page) {
        StateLayoutManager state = page.getStateView();
        if (state != null) {
            state.stateFrame.showEmpty(0, "");
        }
    }

    public static void showErrorView(ViewDelegate page) {
        StateLayoutManager state = page.getStateView();
        if (state != null) {
            state.stateFrame.showError(0, "");
        }
    }

    /**
     * The error view retries on a tap, so a retry view is the error view.
     */
    public static void showRetryView(ViewDelegate page) {
        showErrorView(page);
    }

    public static void showContentView(ViewDelegate page) {
        StateLayoutManager state = page.getStateView();
        if (state != null) {
            state.stateFrame.showContent();
        }
    }

    /**
     * A pull to refresh loads the page's data again.
     */
    public static void startRefreshing(ViewDelegate page, RefreshLayout refreshLayout) {
        finishRefresh(page, refreshLayout);
    }

    public static void finishRefresh(ViewDelegate page, RefreshLayout refreshLayout) {
        page.loadData();
    }

    /**
     * Load-more with no more to load: the page that pages overrides this hook.
     */
    public static void setRefreshListener(ViewDelegate page, RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * A request has ended: the refresh, load-more and loading dialog stop.
     */
    public static void setRefreshEnabled(ViewDelegate page) {
        MGRefreshLayout refreshLayout = page.getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        hideLoading(page);
    }

    public static void applyImmersionConfig(Activity activity, ActivityConfig.ConfigBuilder builder) {
        applyConfig(activity, builder);
    }

    /**
     * Puts the status and navigation bar settings of the builder on the window.
     */
    public static void applyConfig(Activity activity, ActivityConfig.ConfigBuilder builder) {
        ImmersionBar bar = ImmersionBar.with(activity);
        if (builder.immersive) {
            bar.transparentStatusBar();
        }
        if (builder.statusBarColor != null) {
            bar.statusBarColorInt(builder.statusBarColor);
        }
        if (builder.navigationBarColor != null) {
            bar.navigationBarColorInt(builder.navigationBarColor);
        }
        bar.statusBarDarkFont(builder.statusBarDarkFont)
                .navigationBarDarkIcon(builder.navigationBarDarkIcon)
                .fitsSystemWindows(builder.fitsSystemWindows)
                .fullScreen(builder.fullScreen)
                .init();
    }

    public static void showLoading(BaseView2 page) {
        LoadingDialog dialog = page.showLoading(true, "", true);
        if (dialog != null) {
            dialog.showIfNotShowing(page.getSupportFragments());
        }
    }

    public static void hideLoading(ViewDelegate page) {
        LoadingDialog dialog = page.showLoading(false, "", true);
        if (dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    public static void showMessage(Activity activity, int statusCode, String message) {
        showToast(activity, message);
    }

    public static void showToast(Activity activity, String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        ImmersionBar.with(activity).statusBarColorInt(color).init();
    }

    public static void setStatusBarDarkFont(Activity activity, boolean darkFont, boolean fitsSystemWindows) {
        ImmersionBar.with(activity).statusBarDarkFont(darkFont).fitsSystemWindows(fitsSystemWindows).init();
    }

    public static void setTitleBarColor(ViewDelegate page, int color) {
        if (page.getTitleBarView() != null) {
            page.getTitleBarView().setBackgroundColor(color);
        }
    }

    public static void clearStatusBar(Activity activity) {
        ImmersionBar.with(activity).transparentStatusBar().init();
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        ImmersionBar.with(activity).navigationBarColorInt(color).init();
    }

    public static void setTitleText(ViewDelegate page, CharSequence title) {
        if (page.getTitleView() != null) {
            page.getTitleView().setText(title);
        }
    }

    public static void setTitleBarSubtitle(ViewDelegate page, String subtitle) {
        View titleBar = page.getTitleBarView();
        if (titleBar == null) {
            return;
        }
        TextView subtitleView = titleBar.findViewById(R.id.base_subtitle);
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
    }

    public static void setBackIconRes(ViewDelegate page, int resId) {
        // every caller passes the back arrow's colour (Color.WHITE, -1, a parsed colour): it tints the icon
        if (page.getBackButton() != null) {
            page.getBackButton().setColorFilter(resId);
        }
    }

    /**
     * Moves a view of the page into a new state frame of the page, in its place, and returns the frame.
     * A view not yet placed (the title buttons the pages make) goes to the right end of the title bar.
     */
    public static View wrapWithStateView(Activity activity, View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null && activity instanceof ViewDelegate
                && ((ViewDelegate) activity).getTitleBarView() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.setMarginEnd((int) (15 * activity.getResources().getDisplayMetrics().density));
            ((RelativeLayout) ((ViewDelegate) activity).getTitleBarView()).addView(view, params);
            return view;
        }
        StateLayoutManager state = StateLayoutManager.createBuilder(activity)
                .setLoadingLayout(R.layout.common_state_loading)
                .setEmptyLayout(R.layout.common_state_empty)
                .setErrorLayout(R.layout.common_state_error)
                .build();
        View frame = state.getView();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            parent.removeView(view);
            parent.addView(frame, index, params);
        }
        state.stateFrame.addView(view, 0);
        return frame;
    }

    public static void initNavigation(ViewDelegate page) {
        if (page.getBackButton() != null) {
            page.getBackButton().setVisibility(View.VISIBLE);
        }
    }
}
