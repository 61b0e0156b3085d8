/*
 * Static helpers that act on a BasePageView's title bar, refresh layout, loading dialog and state
 * manager. Each one fetches the part it needs from the page and skips the call when the page
 * returns null for it. Title layout is the only multi-step logic: addTitleBarView appends a menu
 * view and, once the menu container holds two or more children, defers adjustTitleLayout to choose
 * between a left-aligned title and a padded centered one. The page lifecycle hooks are empty.
 */
package mvvm.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.telvario.common.R;
import com.telvario.common.base.BaseContentLayout;
import com.telvario.common.base.BasePageView;
import com.telvario.common.view.LoadingDialog;
import com.telvario.common.view.MGRefreshLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;


import org.jetbrains.annotations.NotNull;

import state.StateLayoutManager;

public final class BaseViewHelper {

    public static void onPageCreated(BasePageView pageView) {
    }

    public static void onPageDestroyed(BasePageView pageView) {
    }

    public static void onPageEvent(BasePageView pageView, BaseContentLayout.ContentConfig config) {
    }

    /**
     * Returns the same view so callers can chain; nothing is added when the page has no menu
     * container.
     */
    public static View addTitleBarView(BasePageView pageView, View view) {
        final LinearLayout menuContainer = pageView.getMenuContainer();
        if (menuContainer != null) {
            menuContainer.addView(view);
            final TextView textView = pageView.getTitleView();
            if (menuContainer.getChildCount() >= 2 && textView != null) {
                // Posted because addView does not update the container's measured width itself;
                // with a single child no adjustment is scheduled.
                menuContainer.post(() -> adjustTitleLayout(menuContainer, view, textView));
            }
        }
        return view;
    }

    /**
     * Example on a 1080 px screen: halfScreenWidth is 540 and the threshold is 0.6 × 540 = 324. A
     * 400 px menu container exceeds it, so under ConstraintLayout params the title is constrained
     * to end at the menu's left edge with no margin and is left-aligned. A 300 px container with a
     * 48 px title bar height keeps the title centered with 300 − 48 = 252 px padding on both
     * sides. Wide containers with other layout params also take the centered branch.
     */
    public static void adjustTitleLayout(@NonNull LinearLayout menuContainer, @NonNull View view, @NonNull TextView textView) {
        int measuredWidth = menuContainer.getMeasuredWidth();
        final float titleBarHeight = view.getResources().getDimension(R.dimen.base_title_bar_height);
        final int paddingHorizontal = (int) (measuredWidth - titleBarHeight);
        final int halfScreenWidth = ScreenUtils.getScreenWidth() / 2;
        final ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        if (measuredWidth > (halfScreenWidth * 0.6) && layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).rightToLeft = R.id.base_menu_container;
            ((ConstraintLayout.LayoutParams) layoutParams).rightMargin = 0;
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else {
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(paddingHorizontal, textView.getPaddingTop(), paddingHorizontal, textView.getPaddingBottom());
        }
    }

    public static void stopRefresh(BasePageView pageView) {
        final MGRefreshLayout refreshLayout = pageView.getRefreshLayout();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Unlike stopRefresh, passes the success and load-more flags to SmartRefreshLayout's
     * finishRefresh, whose first argument is a delay in milliseconds.
     */
    public static void finishRefreshWithState(BasePageView pageView, boolean success, boolean enableLoadMore) {
        final MGRefreshLayout refreshLayout = pageView.getRefreshLayout();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            // 结束刷新, 没有刷新状态不需要执行.
            refreshLayout.finishRefresh(300, success, enableLoadMore);
        }
    }

    public static void dismissLoadingDialog(BasePageView pageView) {
        // The dialog is obtained through showLoadingDialog with false as first argument and
        // dismissed only if isShowing2 reports it visible; dismissAllowingStateLoss lets this run
        // even after the host state is saved.
        LoadingDialog loadingDialog = pageView.showLoadingDialog(false, "", true);
        if (loadingDialog != null && loadingDialog.isShowing2()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Unlike stopRefresh, calls finishRefresh without checking whether a refresh is in progress.
     */
    public static void finishSmartRefresh(BasePageView pageView) {
        final SmartRefreshLayout layout = pageView.getRefreshLayout();
        if (layout != null) {
            layout.finishRefresh();
        }
    }

    /**
     * Both the reload and retry events only finish the page's refresh.
     */
    public static void onReloadEvent(@NonNull BasePageView pageView, @NotNull RefreshLayout refreshLayout) {
        pageView.finishRefresh();
    }

    public static void onRetryEvent(@NonNull BasePageView pageView, @NotNull RefreshLayout refreshLayout) {
        pageView.finishRefresh();
    }

    public static void setLeftIcon(BasePageView pageView, @DrawableRes int resId) {
        final ImageButton backButton = pageView.getBackButton();
        if (backButton != null) {
            backButton.setImageResource(resId);
        }
    }

    public static void setLeftIconTint(BasePageView pageView, @ColorInt int color) {
        final ImageButton backButton = pageView.getBackButton();
        if (backButton != null) {
            backButton.setColorFilter(color);
        }
    }

    public static void setTitleText(BasePageView pageView, CharSequence text) {
        final TextView titleText = pageView.getTitleView();
        if (titleText != null) {
            titleText.setText(text);
        }
    }

    public static void setTitleBarBackground(BasePageView pageView, @ColorInt int color) {
        View titleBarContainer = pageView.getStateLayout();
        if (titleBarContainer != null) {
            titleBarContainer.setBackgroundColor(color);
        }
    }

    public static void setTitleTextColor(BasePageView pageView, @ColorInt int color) {
        final TextView titleText = pageView.getTitleView();
        if (titleText != null) {
            titleText.setTextColor(color);
        }
    }

    /**
     * Shows the state manager's content, exactly as showContentState does.
     */
    public static void showLoadingState(BasePageView pageView) {
        final StateLayoutManager stateManager = pageView.getStateManager();
        if (stateManager != null) {
            stateManager.showContent();
        }
    }

    public static void showContentState(BasePageView pageView) {
        final StateLayoutManager stateManager = pageView.getStateManager();
        if (stateManager != null) {
            stateManager.showContent();
        }
    }

    public static void showErrorState(BasePageView pageView, int stateType, String errorMessage) {
        final StateLayoutManager stateManager = pageView.getStateManager();
        if (stateManager != null) {
            stateManager.showLoadingMessage(stateType, errorMessage);
        }
    }

    /**
     * Routes the message to the page's showCustomState with type 0.
     */
    public static void showToast(BasePageView pageView, String message) {
        pageView.showCustomState(0, message);
    }

    public static void showEmptyState(BasePageView pageView) {
        final StateLayoutManager stateManager = pageView.getStateManager();
        if (stateManager != null) {
            stateManager.showError();
        }
    }

    public static void showLoadingDialog(BasePageView pageView) {
        LoadingDialog loadingDialog = pageView.showLoadingDialog(true, "", true);
        if (loadingDialog != null) {
            loadingDialog.showIfNotShowing(pageView.provideFragmentManager());
        }
    }

    /**
     * The text is passed both when the dialog is obtained and again through setMessage before it
     * is shown.
     */
    public static void showLoadingDialogWithText(BasePageView pageView, String loadingText) {
        LoadingDialog loadingDialog = pageView.showLoadingDialog(true, loadingText, true);
        if (loadingDialog != null) {
            loadingDialog.setMessage(loadingText);
            loadingDialog.showIfNotShowing(pageView.provideFragmentManager());
        }
    }

    public static void hideStatusView(@NonNull BasePageView pageView) {
        final StateLayoutManager stateManager = pageView.getStateManager();
        if (stateManager != null) {
            stateManager.showEmptyIfNeeded();
        }
    }
}
