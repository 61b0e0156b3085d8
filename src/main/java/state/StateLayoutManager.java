/*
 * Builds a StateFrameLayout and passes it this manager, which holds the layouts, stubs, colour and
 * listeners the frame reads when switching its views. A Builder collects the settings, and build()
 * creates the frame at full parent width. Callers put getView() on screen and then call the show
 * methods, which forward to the frame. The public fields that are not final are meant to be set
 * after build().
 */
package state;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;

import com.telvario.common.view.state.StateFrameLayout;

/**
 * StateLayoutManager 创建设置 默认Content 空和错误布局 视图 还可获取当前状态
 *
 */
public class StateLayoutManager {
    public final Context context;
    public final int layoutId;
    /**
     * Each stub exists only if the matching setXxxLayout builder call ran, and is null otherwise.
     */
    public final ViewStub emptyStub;
    public final ViewStub loadingStub;
    public final ViewStub errorStub;
    public final StateViewListener reloadListener;
    public final StateFrameLayout stateFrame;
    @ColorInt
    public final int backgroundColor;

    public final StateListener stateListener;
    /**
     * Defaults to true in the Builder; it is stored apart from the height chosen in the
     * constructor.
     */
    public final boolean wrapContent;

    /**
     * Plain ids from the set...LayoutId calls, kept apart from the stubs and 0 when unset; retryId
     * is also 0 when unset.
     */
    public final int loadingLayoutId;
    public final int emptyLayoutId;
    public final int errorLayoutId;
    public final int retryId;

    /**
     * Read by StateFrameLayout: who retries from the error or empty view, whether loading shows first,
     * and the icon and text views of the empty and error layouts. The page base sets them after build().
     */
    public listener.RetryListener retryListener;
    public boolean showLoadingFirst;
    public int emptyIconId;
    public int emptyTextId;
    public int errorIconId;
    public int errorTextId;

    private StateLayoutManager(
            final Builder builder, boolean wrapHeight
    ) {
        this.context = builder.context;
        this.layoutId = builder.layoutId;
        this.emptyStub = builder.emptyStub;
        this.wrapContent = builder.wrapContent;
        this.loadingStub = builder.loadingStub;
        this.loadingLayoutId = builder.loadingLayoutId;
        this.emptyLayoutId = builder.emptyLayoutId;
        this.errorStub = builder.errorStub;
        this.errorLayoutId = builder.errorLayoutId;
        this.retryId = builder.retryId;
        this.backgroundColor = builder.backgroundColor;
        this.reloadListener = builder.reloadListener;
        this.stateListener = builder.stateListener;
        // All builder values are copied before the frame is created and passed this manager, so
        // the frame sees them filled in.
        stateFrame = new StateFrameLayout(context);
        // Width always matches the parent; the flag picks wrap-content or match-parent height, and
        // build() passes the Builder's wrapHeight, which starts as false.
        stateFrame.setLayoutParams(wrapHeight ?
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) :
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 把自己传入StateFrameLayout
        stateFrame.setStatusLayoutManager(this);
    }

    public static Builder createBuilder(final Context context) {
        return new Builder(context);
    }

    /**
     * 获取自定义view
     */
    public View getView() {
        return this.stateFrame;
    }

    /**
     * 当前是否显示内容视图
     */
    public boolean isContentShowing() {
        return stateFrame.isLoading();
    }

    /**
     * 显示内容视图
     */
    public void showContent() {
        stateFrame.showContent();
    }

    public void showLoading() {
        stateFrame.showLoading();
    }

    /**
     * Shows the error view with this icon and text: the pages' custom state and status messages come here.
     */
    public void showLoadingMessage(final int errorRes, String errorMessage) {
        stateFrame.showError(errorRes, errorMessage);
    }

    public void showError() {
        // Passes 0 as the icon and an empty message down the same error path as showErrorMessage.
        showErrorMessage(0, "");
    }

    public void showErrorMessage(final int errorRes, String errorMessage) {
        stateFrame.showError(errorRes, errorMessage);
    }

    /**
     * isContentShowing reads the loading view, so this shows loading unless it shows already: the pages'
     * loading state comes here.
     */
    public void showEmptyIfNeeded() {
        if (!isContentShowing()) {
            this.stateFrame.showLoading();
        }
    }

    /**
     * Each setter stores one value and returns the Builder for chaining. setLoadingLayout,
     * setErrorLayout and setEmptyLayout instead build a ViewStub from the context for that layout,
     * and a later call replaces the stub.
     */
    public static final class Builder {
        private int layoutId;
        private ViewStub emptyStub;
        private ViewStub loadingStub;
        private ViewStub errorStub;
        private boolean wrapContent = true;
        private int loadingLayoutId;
        private int emptyLayoutId;
        private int errorLayoutId;
        private int retryId;
        private boolean wrapHeight = false;
        @ColorInt
        private int backgroundColor = Color.parseColor("#F6F6F6");

        private StateViewListener reloadListener;
        private StateListener stateListener;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Can be called more than once; each call makes a new manager with its own frame.
         */
        public StateLayoutManager build() {
            return new StateLayoutManager(this, wrapHeight);
        }

        public Builder setLayoutId(@LayoutRes int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /**
         * EmptyId
         */
        public Builder setEmptyLayoutId(int emptyLayoutId) {
            this.emptyLayoutId = emptyLayoutId;
            return this;
        }

        public Builder setErrorLayoutId(int errorLayoutId) {
            this.errorLayoutId = errorLayoutId;
            return this;
        }


        /**
         * 加载中ld
         */
        public Builder setLoadingLayout(@LayoutRes int loadingLayoutId) {
            // Builds the stub at once from the context; the id isn't kept in loadingLayoutId,
            // which only setLoadingLayoutId sets.
            loadingStub = new ViewStub(context);
            loadingStub.setLayoutResource(loadingLayoutId);
            return this;
        }

        /**
         * 设置loadingLayout ID
         */
        public Builder setLoadingLayoutId(int loadingLayoutId) {
            this.loadingLayoutId = loadingLayoutId;
            return this;
        }

        public Builder setRetryId(int id) {
            this.retryId = id;
            return this;
        }

        /**
         * 错误视图
         */
        public Builder setErrorLayout(@LayoutRes int errorLayoutId) {
            this.errorStub = new ViewStub(context);
            this.errorStub.setLayoutResource(errorLayoutId);
            return this;
        }


        /**
         * 空视图
         */
        public Builder setEmptyLayout(@LayoutRes int emptyLayoutId) {
            this.emptyStub = new ViewStub(context);
            this.emptyStub.setLayoutResource(emptyLayoutId);

            return this;
        }

        /**
         * 状态监听
         */
        public Builder setStateListener(StateListener stateListener) {
            this.stateListener = stateListener;
            return this;
        }

        /**
         * 状态视图监听
         */
        public Builder setReloadListener(StateViewListener reloadListener) {
            this.reloadListener = reloadListener;
            return this;
        }

        /**
         * 背景色
         */
        public Builder setBackgroundColor(@ColorInt int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setWrapContent(boolean wrapContent) {
            this.wrapContent = wrapContent;
            return this;
        }
    }

}
