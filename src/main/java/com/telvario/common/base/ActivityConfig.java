package com.telvario.common.base;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;

import com.telvario.common.R;
import com.telvario.common.view.MGRefreshLayout;

import listener.RetryListener;
import state.StateLayoutManager;

/**
 * The views of a {@link BaseViewActivity} page, built from its {@link ConfigBuilder}: a title bar,
 * the page's own layout inside state views (loading, empty, error), optionally inside a
 * pull-to-refresh layout, and an optional bottom layout.
 */
public class ActivityConfig {

    private final ConfigBuilder config;
    private View rootView;
    private View titleBarView;
    private View bodyView;
    private MGRefreshLayout refreshLayout;
    private ImageButton backButton;
    private TextView titleView;
    private LinearLayout contentLayout;
    private StateLayoutManager stateView;

    private ActivityConfig(ConfigBuilder config) {
        this.config = config;
    }

    public ConfigBuilder getConfig() {
        return config;
    }

    public View getRootView() {
        return rootView;
    }

    public View getTitleBarView() {
        return titleBarView;
    }

    public View getBodyView() {
        return bodyView;
    }

    public MGRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public ImageButton getBackButton() {
        return backButton;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public StateLayoutManager getStateView() {
        return stateView;
    }

    private void inflate(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(R.layout.common_activity_base, null);
        titleBarView = rootView.findViewById(R.id.base_title_bar);
        backButton = rootView.findViewById(R.id.base_back);
        titleView = rootView.findViewById(R.id.base_title);
        contentLayout = rootView.findViewById(R.id.base_content);
        View divider = rootView.findViewById(R.id.base_divider);

        titleBarView.setVisibility(config.titleBarVisible ? View.VISIBLE : View.GONE);
        backButton.setVisibility(config.backButtonVisible ? View.VISIBLE : View.GONE);
        divider.setVisibility(config.titleBarVisible && config.dividerVisible ? View.VISIBLE : View.GONE);
        if (config.dividerColor != null) {
            divider.setBackgroundColor(config.dividerColor);
        }
        if (config.transparentTitleBar) {
            titleBarView.setBackgroundColor(Color.TRANSPARENT);
        }
        if (config.backgroundColor != null) {
            rootView.setBackgroundColor(config.backgroundColor);
        }

        StateLayoutManager.Builder stateBuilder = StateLayoutManager.createBuilder(activity)
                .setLayoutId(config.layoutId)
                .setLoadingLayout(R.layout.common_state_loading)
                .setEmptyLayout(R.layout.common_state_empty)
                .setErrorLayout(R.layout.common_state_error);
        if (config.backgroundColor != null) {
            stateBuilder.setBackgroundColor(config.backgroundColor);
        }
        stateView = stateBuilder.build();
        stateView.retryListener = config.reloadListener;
        stateView.emptyIconId = R.id.iv_state_icon;
        stateView.emptyTextId = R.id.tv_state_text;
        stateView.errorIconId = R.id.iv_state_icon;
        stateView.errorTextId = R.id.tv_state_text;
        if (config.loadingEnabled) {
            stateView.stateFrame.showLoading();
        }

        View stateFrame = stateView.getView();
        if (config.refreshEnabled || config.loadMoreEnabled) {
            refreshLayout = new MGRefreshLayout(activity);
            refreshLayout.setEnableRefresh(config.refreshEnabled);
            refreshLayout.setEnableLoadMore(config.loadMoreEnabled);
            refreshLayout.setRefreshContent(stateFrame);
            bodyView = refreshLayout;
        } else {
            bodyView = stateFrame;
        }
        contentLayout.addView(bodyView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        if (config.bottomLayoutId != 0) {
            FrameLayout bottom = rootView.findViewById(R.id.base_bottom);
            inflater.inflate(config.bottomLayoutId, bottom, true);
        }
    }

    /**
     * How a page looks: its layout, title bar, refresh, status bar. The pages set it in
     * applyImmersionConfig, under the several names the pages were written with.
     */
    public static class ConfigBuilder {
        @LayoutRes
        public int layoutId;
        @LayoutRes
        public int bottomLayoutId;
        public RetryListener reloadListener;
        public boolean titleBarVisible = true;
        public boolean backButtonVisible = true;
        public boolean dividerVisible;
        public Integer dividerColor;
        public boolean transparentTitleBar;
        public Integer backgroundColor;
        public boolean refreshEnabled;
        public boolean loadMoreEnabled;
        public boolean loadingEnabled;
        public boolean immersive = true;
        public boolean fullScreen;
        public boolean fitsSystemWindows;
        public boolean statusBarDarkFont = true;
        public boolean statusBarVisible = true;
        public Integer statusBarColor;
        public Integer navigationBarColor;
        public boolean navigationBarDarkIcon;
        public boolean keyboardAutoHide = true;

        public ConfigBuilder setLayoutId(@LayoutRes int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public ConfigBuilder setOnReloadListener(RetryListener reloadListener) {
            this.reloadListener = reloadListener;
            return this;
        }

        public ActivityConfig build(Activity activity) {
            ActivityConfig config = new ActivityConfig(this);
            config.inflate(activity);
            return config;
        }

        // title bar
        public ConfigBuilder setTitleBarVisible(boolean visible) {
            this.titleBarVisible = visible;
            return this;
        }

        public ConfigBuilder showTitleBar(boolean visible) {
            return setTitleBarVisible(visible);
        }

        public ConfigBuilder setShowTitleBar(boolean visible) {
            return setTitleBarVisible(visible);
        }

        public ConfigBuilder enableTitleBar(boolean visible) {
            return setTitleBarVisible(visible);
        }

        public ConfigBuilder setTitleBarEnabled(boolean visible) {
            return setTitleBarVisible(visible);
        }

        public ConfigBuilder setShowTitle(boolean visible) {
            return setTitleBarVisible(visible);
        }

        public ConfigBuilder showBackButton(boolean visible) {
            this.backButtonVisible = visible;
            return this;
        }

        public ConfigBuilder setShowBack(boolean visible) {
            return showBackButton(visible);
        }

        public ConfigBuilder setShowDivider(boolean visible) {
            this.dividerVisible = visible;
            return this;
        }

        public ConfigBuilder setDividerColor(@ColorInt int color) {
            this.dividerColor = color;
            return this;
        }

        public ConfigBuilder setTransparentTitleBar(boolean transparent) {
            this.transparentTitleBar = transparent;
            return this;
        }

        public ConfigBuilder setBackgroundColor(@ColorInt int color) {
            this.backgroundColor = color;
            return this;
        }

        public ConfigBuilder setBottomLayout(@LayoutRes int layoutId) {
            this.bottomLayoutId = layoutId;
            return this;
        }

        // refresh and state views
        public ConfigBuilder enableRefresh(boolean enabled) {
            this.refreshEnabled = enabled;
            return this;
        }

        public ConfigBuilder enableLoadMore(boolean enabled) {
            this.loadMoreEnabled = enabled;
            return this;
        }

        public ConfigBuilder setLoadingEnabled(boolean enabled) {
            this.loadingEnabled = enabled;
            return this;
        }

        // status bar
        public ConfigBuilder setImmersive(boolean immersive) {
            this.immersive = immersive;
            return this;
        }

        public ConfigBuilder setImmersionEnabled(boolean immersive) {
            return setImmersive(immersive);
        }

        public ConfigBuilder enableImmersion(boolean immersive) {
            return setImmersive(immersive);
        }

        public ConfigBuilder setEnabled(boolean immersive) {
            return setImmersive(immersive);
        }

        public ConfigBuilder transparentStatusBar(boolean transparent) {
            return setImmersive(transparent);
        }

        public ConfigBuilder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public ConfigBuilder fullscreen(boolean fullScreen) {
            return setFullScreen(fullScreen);
        }

        public ConfigBuilder setFitsSystemWindows(boolean fits) {
            this.fitsSystemWindows = fits;
            return this;
        }

        public ConfigBuilder fitsSystemWindows(boolean fits) {
            return setFitsSystemWindows(fits);
        }

        public ConfigBuilder setFitsSystemWindow(boolean fits) {
            return setFitsSystemWindows(fits);
        }

        public ConfigBuilder setStatusBarDarkFont(boolean darkFont) {
            this.statusBarDarkFont = darkFont;
            return this;
        }

        public ConfigBuilder statusBarDarkFont(boolean darkFont) {
            return setStatusBarDarkFont(darkFont);
        }

        public ConfigBuilder setStatusBarDarkMode(boolean darkFont) {
            return setStatusBarDarkFont(darkFont);
        }

        public ConfigBuilder setStatusBarLightMode(boolean lightMode) {
            return setStatusBarDarkFont(lightMode);
        }

        public ConfigBuilder enableLightMode(boolean lightMode) {
            return setStatusBarDarkFont(lightMode);
        }

        public ConfigBuilder setStatusBarColor(@ColorInt int color) {
            this.statusBarColor = color;
            return this;
        }

        public ConfigBuilder statusBarColor(@ColorInt int color) {
            return setStatusBarColor(color);
        }

        public ConfigBuilder showStatusView(boolean visible) {
            this.statusBarVisible = visible;
            return this;
        }

        public ConfigBuilder setShowStatusBar(boolean visible) {
            return showStatusView(visible);
        }

        public ConfigBuilder navigationBarColor(@ColorInt int color) {
            this.navigationBarColor = color;
            return this;
        }

        public ConfigBuilder navigationBarDarkIcon(boolean dark) {
            this.navigationBarDarkIcon = dark;
            return this;
        }

        public ConfigBuilder keyboardAutoHide(boolean autoHide) {
            this.keyboardAutoHide = autoHide;
            return this;
        }
    }
}
