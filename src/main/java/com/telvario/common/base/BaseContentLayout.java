/*
 * Builds a page's view tree from a ContentConfig. It inflates a ConstraintLayout shell and, if
 * asked, fills the title bar stub. It wraps the content in a StateLayoutManager for the loading,
 * empty and error screens, and can nest that inside a pull-to-refresh layout or add a fixed bottom
 * view. A ConstraintSet then pins whichever view is the content. ContentConfig is a chained-setter
 * options object whose build(Context) calls the constructor, and the constructor reads the config
 * once without keeping it, so later changes to that config do not affect a built layout.
 */
package com.telvario.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.blankj.utilcode.util.ColorUtils;
import com.telvario.common.R;
import com.telvario.common.view.MGRefreshHeader;
import com.telvario.common.view.MGRefreshLayout;

import state.StateLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

import listener.RetryListener;
import state.StateListener;

/**
 * Every view is created in the constructor. The title bar fields stay null unless
 * config.hasTitleBar was true, and refreshLayout stays null unless refresh or load-more was
 * enabled.
 */
public class BaseContentLayout {
    public final ConstraintLayout rootLayout;
    public ConstraintLayout titleBar;
    public ImageButton backButton;
    public View titleBarSplitLine;
    public TextView titleView;
    public LinearLayout menuContainer;
    public final StateLayoutManager stateLayout;
    /**
     * Copied from config.titleBarEnabled and only reported back by isTitleBarEnabled; whether a
     * title bar is actually inflated depends on config.hasTitleBar instead.
     */
    public final boolean titleBarEnabled;
    public MGRefreshLayout refreshLayout;

    public BaseContentLayout(Context context, ContentConfig config) {
        // Inflated with a null parent, so the shell comes back detached and the host page has to
        // place getRootLayout() itself.
        rootLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.base_content, null);
        rootLayout.setFitsSystemWindows(config.fitsSystemWindows);
        // Without setBackgroundColor the layout keeps its own background; the color (-1, white, when
        // none was set) is also handed to the state layout below.
        if (config.backgroundColorSet)
            rootLayout.setBackgroundColor(ContentConfig.getBackgroundColor(config));
        titleBarEnabled = config.titleBarEnabled;
        if (config.hasTitleBar) {
            // A ViewStub can be inflated only once; after this call the stub leaves the tree and
            // the returned bar takes its place, so the child lookups must go through titleBar.
            titleBar = (ConstraintLayout) ((ViewStub) rootLayout.findViewById(R.id.base_title_bar)).inflate();
            backButton = titleBar.findViewById(R.id.base_back);
            titleBarSplitLine = titleBar.findViewById(R.id.base_title_bar_split_line);
            titleView = titleBar.findViewById(R.id.base_title);
            menuContainer = titleBar.findViewById(R.id.base_menu_container);
            backButton.setVisibility(config.showBack ? View.VISIBLE : View.GONE);
            titleBarSplitLine.setVisibility(config.showTitleBarSplitLine ? View.VISIBLE : View.GONE);
            // The split line color is applied even when the line is hidden, so making it visible
            // later still shows the configured color.
            titleBarSplitLine.setBackgroundColor(ContentConfig.getSplitLineColor(config));
        }
        stateLayout = StateLayoutManager.createBuilder(context)
                .setLayoutId(ContentConfig.getContentLayoutId(config))
                .setLoadingLayout(ContentConfig.getLoadingLayoutId(config))
                .setWrapContent(config.useStateOnly)
                .setErrorLayout(ContentConfig.getErrorLayoutId(config))
                .setEmptyLayout(ContentConfig.getEmptyLayoutId(config))
                .setBackgroundColor(ContentConfig.getBackgroundColor(config))
                .setStateListener(ContentConfig.getStateListener(config))
                .build();
        // The icon, text and retry settings are assigned as fields after build() instead of
        // through the builder.
        stateLayout.errorIconId = ContentConfig.getErrorIconId(config);
        stateLayout.errorTextId = ContentConfig.getErrorTextId(config);
        stateLayout.emptyIconId = ContentConfig.getEmptyIconId(config);
        stateLayout.emptyTextId = ContentConfig.getEmptyTextId(config);
        stateLayout.retryListener = ContentConfig.getRetryListener(config);
        // The ConstraintSet below addresses the content by getId(), so the state view needs a
        // fixed id before it can be constrained.
        stateLayout.getView().setId(R.id.base_state_layout);
        View content;
        // With both flags false the state view itself is the content. Adding it at index 0 puts it
        // first in drawing order, so without elevation the title bar and bottom bar draw over it
        // where they overlap.
        if (!config.refreshEnabled && !config.enableLoadMore) {
            content = stateLayout.getView();
            rootLayout.addView(content, 0);
        } else {
            // Either flag selects this branch. For example, refreshEnabled false with
            // enableLoadMore true still creates the refresh layout, but with pull-down refresh
            // switched off. The state view becomes its content, and the refresh layout becomes the
            // view that is constrained below.
            refreshLayout = (MGRefreshLayout) ((ViewStub) rootLayout.findViewById(R.id.base_refresh)).inflate();
            refreshLayout.setEnableRefresh(config.refreshEnabled);
            content = stateLayout.getView();
            // A default header is built on every pass through this branch but is used only when
            // the config's refreshHeader field is null; that field has no chained setter and is
            // reachable only as a public field.
            RefreshHeader header = new MGRefreshHeader(context);
            refreshLayout.setRefreshHeader(ContentConfig.getRefreshHeader(config) != null ? ContentConfig.getRefreshHeader(config) : header);
            refreshLayout.setEnableLoadMore(config.enableLoadMore);
            refreshLayout.setRefreshContent(content);
            content = refreshLayout;
        }
        // -1 means no bottom bar. Any other layout id is inflated straight into the
        // base_bottom_fixed frame, which is then made visible.
        if (ContentConfig.getBottomFixedLayoutId(config) != -1) {
            FrameLayout fixedLayout = rootLayout.findViewById(R.id.base_bottom_fixed);
            LayoutInflater.from(context).inflate(ContentConfig.getBottomFixedLayoutId(config), fixedLayout);
            fixedLayout.setVisibility(View.VISIBLE);
        }
        // clone copies the shell's current constraints, so applyTo keeps the title bar and bottom
        // bar where the XML put them; only the content's constraints are changed below.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);
        // MATCH_CONSTRAINT (0dp) makes the content fill the space between the anchors connected
        // next instead of using its own size.
        constraintSet.constrainWidth(content.getId(), ConstraintSet.MATCH_CONSTRAINT);
        constraintSet.constrainHeight(content.getId(), ConstraintSet.MATCH_CONSTRAINT);
        // With overlay, the content's top is tied to the title bar's top, so the content runs
        // underneath the bar. Without overlay it starts at the bar's bottom, and without a title
        // bar at the parent's top.
        if (config.overlayTitleBar && titleBar != null) {
            constraintSet.connect(content.getId(), ConstraintSet.TOP, titleBar.getId(), ConstraintSet.TOP);
        } else if (titleBar != null) {
            constraintSet.connect(content.getId(), ConstraintSet.TOP, titleBar.getId(), ConstraintSet.BOTTOM);
        } else {
            constraintSet.connect(content.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        }
        constraintSet.connect(content.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        constraintSet.connect(content.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        constraintSet.connect(content.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        // Connecting BOTTOM a second time replaces the parent-bottom anchor set just above, so the
        // content ends where the bottom bar begins. bottomFixedOverlap has no chained setter, so
        // it stays false unless the public field is set.
        if (ContentConfig.getBottomFixedLayoutId(config) != -1 && !ContentConfig.isBottomFixedOverlap(config))
            constraintSet.connect(content.getId(), ConstraintSet.BOTTOM, R.id.base_bottom_fixed, ConstraintSet.TOP);
        constraintSet.applyTo(rootLayout);

    }

    public ImageButton getBackButton() {
        return backButton;
    }

    /**
     * Null when neither refresh nor load-more was enabled in the config.
     */
    public MGRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    public StateLayoutManager getStateLayout() {
        return stateLayout;
    }

    /**
     * Null when the config had no title bar; the same holds for getBackButton, getTitleView,
     * getMenuContainer and getTitleBarSplitLine.
     */
    public ConstraintLayout getTitleBar() {
        return titleBar;
    }

    public LinearLayout getMenuContainer() {
        return menuContainer;
    }

    public View getTitleBarSplitLine() {
        return titleBarSplitLine;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Returns the same root as getRootLayout, not the state view or the refresh view.
     */
    public View getContentLayout() {
        return rootLayout;
    }

    public boolean isTitleBarEnabled() {
        return titleBarEnabled;
    }

    /**
     * Each setter returns this so calls can be chained and finished with build(context). Options
     * left untouched keep the constructor defaults or Java's false and null.
     */
    public static class ContentConfig {
        public boolean fitsSystemWindows;
        public boolean enableLoadMore;
        public boolean refreshEnabled;
        public RefreshHeader refreshHeader;
        public boolean titleBarEnabled;
        public boolean hasTitleBar;
        public boolean useStateOnly;
        public boolean showBack;
        public boolean showTitleBarSplitLine;
        public boolean overlayTitleBar;
        public boolean bottomFixedOverlap;
        @ColorInt
        public int splitLineColor;
        public int contentLayoutId;
        public int loadingLayoutId;
        public int emptyLayoutId;
        public int emptyIconId;
        public int emptyTextId;
        public int errorLayoutId;
        public int errorIconId;
        public int errorTextId;
        public int bottomFixedLayoutId;
        public int backgroundColor;
        /**
         * Set by setBackgroundColor: every int is a color, white (-1) too.
         */
        public boolean backgroundColorSet;
        public RetryListener retryListener;
        public StateListener stateListener;

        public ContentConfig() {
            // bottomFixedLayoutId uses -1 as "not set"; backgroundColor starts at -1 (white) for the
            // state layout, and backgroundColorSet tells whether a color was set.
            splitLineColor = ColorUtils.getColor(R.color.se_cccccc);
            contentLayoutId = -1;
            // The state layouts and the icon and text ids below have no chained setters; they
            // change only through the public fields, and all of them are handed to the state
            // layout.
            loadingLayoutId = R.layout.base_content_loading;
            useStateOnly = false;
            fitsSystemWindows = false;
            enableLoadMore = false;
            titleBarEnabled = false;
            emptyLayoutId = R.layout.base_content_empty;
            emptyIconId = R.id.base_state_empty_icon;
            emptyTextId = R.id.base_state_empty_text;
            errorLayoutId = R.layout.base_content_error;
            errorIconId = R.id.base_state_error_icon;
            errorTextId = R.id.base_state_error_text;
            bottomFixedLayoutId = -1;
            backgroundColor = -1;
        }


        /**
         * 是否使用状态栏填充
         */
        public ContentConfig setFitsSystemWindows(boolean fitsSystemWindows) {
            this.fitsSystemWindows = fitsSystemWindows;
            return this;
        }

        /**
         * 是否不使用刷新模块
         */
        public ContentConfig setUseStateOnly(boolean stateOnly) {
            // Only passed to the state builder's setWrapContent. Whether a refresh layout is
            // created depends on refreshEnabled and enableLoadMore alone.
            this.useStateOnly = stateOnly;
            return this;
        }

        /**
         * 设置是否使用TitleBar
         *
         * @param enabled true 使用
         */
        public ContentConfig setTitleBarEnabled(boolean enabled) {
            // Only stored and echoed by isTitleBarEnabled; setHasTitleBar(true) or
            // setShowBack(true) is what makes the bar appear.
            titleBarEnabled = enabled;
            return this;
        }

        /**
         * 设置内容区域背景颜色
         *
         * @param backgroundColor 非colorRes
         */
        public ContentConfig setBackgroundColor(int backgroundColor) {
            // Takes a color value, not a resource id.
            this.backgroundColor = backgroundColor;
            backgroundColorSet = true;
            return this;
        }

        /**
         * 设置是否显示TitleBar
         *
         * @param visibility true 显示
         */
        public ContentConfig setHasTitleBar(boolean visibility) {
            this.hasTitleBar = visibility;
            return this;
        }

        /**
         * 设置是否显示TitleBar下方分隔线
         *
         * @param visibility true 显示
         */
        public ContentConfig setShowTitleBarSplitLine(boolean visibility) {
            showTitleBarSplitLine = visibility;
            return this;
        }

        /**
         * 设置是否显示返回按钮
         *
         * @param showBack true 显示
         */
        public ContentConfig setShowBack(boolean showBack) {
            // Turning the back button on also forces the title bar on, since the button is looked
            // up inside it; setShowBack(false) leaves hasTitleBar as it was.
            if (showBack) this.hasTitleBar = true;
            this.showBack = showBack;
            return this;
        }

        /**
         * 设置titleBar覆盖底部内容
         *
         * @param overlay true 覆盖
         */
        public ContentConfig setOverlayTitleBar(boolean overlay) {
            // Takes effect only when a title bar is inflated; without one the content top goes to
            // the parent whatever this is set to.
            this.overlayTitleBar = overlay;
            return this;
        }

        /**
         * 用于设置Title的分隔线颜色
         */
        public ContentConfig setSplitLineColor(@ColorInt int color) {
            this.splitLineColor = color;
            return this;
        }

        public ContentConfig setContentLayoutId(@LayoutRes int layoutId) {
            this.contentLayoutId = layoutId;
            return this;
        }

        public ContentConfig setBottomFixedLayoutId(@LayoutRes int layoutId) {
            // Any id other than the default -1 makes the constructor inflate this layout into the
            // bottom frame.
            this.bottomFixedLayoutId = layoutId;
            return this;
        }

        /**
         * 用于设置是否使用底部刷新
         *
         * @param enableLoadMore true 使用
         */
        public ContentConfig setEnableLoadMore(boolean enableLoadMore) {
            // Either this or setRefreshEnabled(true) is enough for the constructor to create the
            // refresh layout.
            this.enableLoadMore = enableLoadMore;
            return this;
        }

        /**
         * 用于设置是否使用顶部刷新
         *
         * @param enable true 使用
         */
        public ContentConfig setRefreshEnabled(boolean enable) {
            refreshEnabled = enable;
            return this;
        }

        /**
         * 用于设置状态布局监听
         */
        public ContentConfig setRetryListener(RetryListener listener) {
            retryListener = listener;
            return this;
        }

        /**
         * Each call builds a new, independent layout from the field values as they are at that
         * moment.
         */
        public BaseContentLayout build(Context context) {
            return new BaseContentLayout(context, this);
        }

        /**
         * These static accessors take the config as an argument; the constructor reads options
         * through them and, for some booleans, through the fields directly.
         */
        public static int getBottomFixedLayoutId(ContentConfig config) {
            return config.bottomFixedLayoutId;
        }

        public static int getContentLayoutId(ContentConfig config) {
            return config.contentLayoutId;
        }

        public static int getBackgroundColor(ContentConfig config) {
            return config.backgroundColor;
        }

        public static int getEmptyIconId(ContentConfig config) {
            return config.emptyIconId;
        }

        public static int getEmptyLayoutId(ContentConfig config) {
            return config.emptyLayoutId;
        }

        public static int getEmptyTextId(ContentConfig config) {
            return config.emptyTextId;
        }

        public static int getErrorIconId(ContentConfig config) {
            return config.errorIconId;
        }

        public static int getErrorLayoutId(ContentConfig config) {
            return config.errorLayoutId;
        }

        public static int getErrorTextId(ContentConfig config) {
            return config.errorTextId;
        }

        public static boolean isBottomFixedOverlap(ContentConfig config) {
            return config.bottomFixedOverlap;
        }

        public static boolean isRefreshEnabled(ContentConfig config) {
            return config.refreshEnabled;
        }


        public static boolean isShowBack(ContentConfig config) {
            return config.showBack;
        }

        public static boolean hasTitleBarConfig(ContentConfig config) {
            return config.hasTitleBar;
        }

        public static boolean isTitleBarSplitLineVisible(ContentConfig config) {
            return config.showTitleBarSplitLine;
        }

        public static boolean isOverlayTitleBar(ContentConfig config) {
            return config.overlayTitleBar;
        }

        public static int getLoadingLayoutId(ContentConfig config) {
            return config.loadingLayoutId;
        }

        public static int getSplitLineColor(ContentConfig config) {
            return config.splitLineColor;
        }

        public static RetryListener getRetryListener(ContentConfig config) {
            return config.retryListener;
        }

        public static StateListener getStateListener(ContentConfig config) {
            return config.stateListener;
        }

        public static RefreshHeader getRefreshHeader(ContentConfig config) {
            return config.refreshHeader;
        }
    }
}
