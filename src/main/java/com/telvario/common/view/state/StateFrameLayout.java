/*
 * FrameLayout that switches between content, loading, error and empty views, held in stateViews
 * under keys 2, 1, 3 and 4, using layouts and settings from a StateLayoutManager.
 * setStatusLayoutManager must come first: it copies the background colour and calls addStateViews,
 * which inflates the content layout and adds the loading, empty and error ViewStubs as children.
 * Each stub is inflated the first time its state is shown, by ensureStateView. switchToState makes
 * one view visible, hides the rest and notifies the manager's reloadListener. Tapping the error or
 * empty view shows loading and calls the manager's retryListener.
 */
package com.telvario.common.view.state;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import state.StateLayoutManager;

public class StateFrameLayout extends FrameLayout {

    // 状态 -> 视图：1 加载中，2 内容，3 错误，4 空
    public final SparseArray<View> stateViews = new SparseArray();
    /**
     * Starts as the manager's colour, is replaced by the content view's colour when that
     * background is a ColorDrawable, and is applied to state views that lack a background.
     */
    public int backgroundColor;
    /**
     * Methods other than the constructors and isLoading dereference this field, so they need
     * setStatusLayoutManager to have run.
     */
    public StateLayoutManager statusLayoutManager;

    public StateFrameLayout(Context context) {
        super(context);
    }

    public StateFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否在加载中
     */
    public boolean isLoading() {
        // Returns false until the loading stub has been inflated, so it reports false before the
        // first showLoading.
        View loadingView = stateViews.get(1);
        if (loadingView != null) {
            return View.VISIBLE == loadingView.getVisibility();
        }
        return false;
    }

    /**
     * 点击错误视图重新加载
     */
    private void onErrorClick(View v) {
        // Loading is shown before the retry callback runs, so the callback can replace it. With no
        // retryListener, only the loading view appears.
        showLoading();
        if (null != statusLayoutManager.retryListener) {
            statusLayoutManager.retryListener.onRetry();
        }
    }

    /**
     * 点击空视图重新加载
     */
    private void onEmptyClick(View v) {
        showLoading();
        if (null != statusLayoutManager.retryListener) {
            statusLayoutManager.retryListener.onRetry();
        }
    }


    /**
     * 添加状态view
     */
    public final void addStateViews() {
        int layoutId = statusLayoutManager.layoutId;
        // A layoutId of 0 means no content view is ever registered, and showContent then does
        // nothing.
        if (layoutId != 0) {
            View contentView = inflateState(layoutId, 2);
            if (contentView != null) {
                Drawable background = contentView.getBackground();
                // A content view without a background takes backgroundColor. One with a
                // ColorDrawable background overwrites backgroundColor instead, so stub views
                // inflated later match it. Any other drawable leaves both unchanged.
                if (background == null) {
                    contentView.setBackgroundColor(backgroundColor);
                } else if (background instanceof ColorDrawable) {
                    backgroundColor = ((ColorDrawable) background).getColor();
                }
            }
        }

        ViewStub loadingStub = statusLayoutManager.loadingStub;
        if (loadingStub != null) {
            // The stubs are added after the content view, so once inflated in place they draw
            // above it.
            addView(loadingStub);
            if (statusLayoutManager.showLoadingFirst) {
                // When showLoadingFirst is set, the loading stub is inflated and shown at once.
                showLoading();
            }
        }

        ViewStub emptyStub = statusLayoutManager.emptyStub;
        if (emptyStub != null) {
            addView(emptyStub);
        }

        ViewStub errorStub = statusLayoutManager.errorStub;
        if (errorStub != null) {
            addView(errorStub);
        }

    }

    /**
     * 加载状态布局
     */
    public final View inflateState(@LayoutRes int layoutResId, int status) {
        // Inflating with a null parent drops the root's XML layout params, and addView then
        // applies FrameLayout's defaults of match_parent in both directions.
        View view = LayoutInflater.from(statusLayoutManager.context).inflate(layoutResId, null);
        if (status == 1) {
            // A null listener still marks the view clickable, so taps on the loading view don't
            // reach views beneath it.
            view.setOnClickListener(null);
        }
        stateViews.put(status, view);
        addView(view);
        return view;
    }

    /**
     * 显示加载中视图
     */
    public void showLoading() {
        // Does nothing when there is neither a cached loading view nor a loading stub.
        if (ensureStateView(1)) {
            switchToState(1);
        }
    }

    /**
     * 显示内容视图
     */
    public void showContent() {
        View contentView = stateViews.get(2);
        if (contentView != null) {
            switchToState(2);
        }
    }

    /**
     * 显示错误视图
     */
    public void showError(int iconId, String message) {
        if (ensureStateView(3)) {
            switchToState(3);
            // The view is made visible before its icon and text are filled.
            setErrorContent(iconId, message);
        }
    }

    /**
     * 显示空视图
     */
    public void showEmpty(int iconId, String message) {
        if (ensureStateView(4)) {
            switchToState(4);
            // Same order as showError: switch first, then fill the icon and text.
            setEmptyContent(iconId, message);
        }
    }

    /**
     * 设置空视图文字
     */
    public final void setEmptyContent(int iconId, String text) {
        // With no icon (0) and empty text, the previous icon and text are left as they were.
        // Example: showEmpty(-1, "No data") hides the icon and sets the text, while showEmpty(0,
        // null) changes nothing inside the view.
        if (iconId == 0 && TextUtils.isEmpty(text)) {
            return;
        }
        View emptyView = stateViews.get(4);
        // A view missing from the layout or of the wrong type is skipped, because null and
        // mismatched types fail the instanceof checks below.
        View emptyIconView = emptyView.findViewById(statusLayoutManager.emptyIconId);
        View emptyTextView = emptyView.findViewById(statusLayoutManager.emptyTextId);
        if (emptyIconView instanceof ImageView) {
            // Both 0 and -1 hide the icon; any other value is treated as a drawable resource.
            if (iconId != 0 && iconId != -1) {
                emptyIconView.setVisibility(VISIBLE);
                ((ImageView) emptyIconView).setImageResource(iconId);
            } else {
                emptyIconView.setVisibility(GONE);
            }
        }
        if (emptyTextView instanceof TextView) {
            ((TextView) emptyTextView).setText(text);
        }
    }

    /**
     * 设置错误视图文字
     */
    public final void setErrorContent(int iconId, String text) {
        // Same rules as setEmptyContent: no icon and empty text leave the error view's previous
        // content in place.
        if (iconId == 0 && TextUtils.isEmpty(text)) {
            return;
        }
        View errorView = stateViews.get(3);
        View errIconView = errorView.findViewById(statusLayoutManager.errorIconId);
        View errTextView = errorView.findViewById(statusLayoutManager.errorTextId);
        if (errIconView instanceof ImageView) {
            if (iconId != 0 && iconId != -1) {
                errIconView.setVisibility(VISIBLE);
                ((ImageView) errIconView).setImageResource(iconId);
            } else {
                errIconView.setVisibility(GONE);
            }
        }
        if (errTextView instanceof TextView) {
            ((TextView) errTextView).setText(text);
        }
    }

    /**
     * 检测View是否存在
     */
    public final boolean ensureStateView(int type) {
        // A cached view means the stub was already inflated. ViewStub.inflate can only succeed
        // once, so the cache is what prevents a second call.
        View stateView = stateViews.get(type);
        if (stateView != null) {
            return true;
        }
        ViewStub viewStub;
        switch (type) {
            case 1:
                viewStub = statusLayoutManager.loadingStub;
                if (viewStub != null) {
                    // inflate replaces the stub in this layout with the inflated view at the same
                    // child index.
                    View view = viewStub.inflate();
                    view.setOnClickListener(null);
                    if (view.getBackground() == null) {
                        view.setBackgroundColor(backgroundColor);
                    }
                    stateViews.put(type, view);
                    return true;
                }
                break;
            case 3:
                viewStub = statusLayoutManager.errorStub;
                if (viewStub != null) {
                    View view = viewStub.inflate();
                    view.setOnClickListener(this::onErrorClick);
                    if (view.getBackground() == null) {
                        view.setBackgroundColor(backgroundColor);
                    }
                    stateViews.put(type, view);
                    return true;
                }
                break;
            case 4:
                viewStub = statusLayoutManager.emptyStub;
                if (viewStub != null) {
                    View view = viewStub.inflate();
                    view.setOnClickListener(this::onEmptyClick);
                    if (view.getBackground() == null) {
                        view.setBackgroundColor(backgroundColor);
                    }
                    stateViews.put(type, view);
                    return true;
                }
                break;
            // Types other than 1, 3 and 4 report true without any check or inflation.
            default:
                return true;
        }
        // Reached only when that state's stub is null, so the matching show method does nothing.
        return false;
    }

    /**
     * 切换View
     */
    public final void switchToState(int status) {
        // Only views not already GONE are hidden and reported, so onHideView fires once per
        // transition. The target view gets onShowView on every call, even if it was already
        // visible.
        for (int i = 0; i < stateViews.size(); i++) {
            int key = stateViews.keyAt(i);
            View value = stateViews.valueAt(i);
            if (key == status) {
                value.setVisibility(VISIBLE);
                if (statusLayoutManager.reloadListener != null) {
                    statusLayoutManager.reloadListener.onShowView(value, key);
                }
            } else if (value.getVisibility() != GONE) {
                value.setVisibility(GONE);
                if (statusLayoutManager.reloadListener != null) {
                    statusLayoutManager.reloadListener.onHideView(value, key);
                }
            }
        }
    }

    /**
     * Must run before any show method. It also triggers inflation of the content layout and adds
     * the stubs.
     */
    public void setStatusLayoutManager(StateLayoutManager manager) {
        statusLayoutManager = manager;
        backgroundColor = statusLayoutManager.backgroundColor;
        addStateViews();
    }
}
