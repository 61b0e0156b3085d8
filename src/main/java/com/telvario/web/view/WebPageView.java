/*
 * Wraps a lazily built BaseWebView in a RelativeLayout with a loading overlay and an error overlay
 * stacked on top. The constructor forces all three views into existence and adds them full size.
 * It also installs its own page-load listener on the web view, which toggles the overlays and then
 * forwards each event to an optional outer listener. Most other public methods delegate to the web
 * view, while setLoading and setError keep at most one overlay visible and start or stop the
 * spinner.
 */
package com.telvario.web.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telvario.base.network.ServerConfig;
import com.telvario.web.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

import helper.WebViewHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class WebPageView extends RelativeLayout {

    //页面中的WebView
    @NotNull
    public final Lazy<BaseWebView> webView;

    /** 加载页面的旋转动画 */
    @NotNull
    public final Lazy<RotateAnimation> animation = LazyKt.lazy(new Function0<RotateAnimation>() {
        @Override
        public RotateAnimation invoke() {
            // Built only on the first setLoading(true), then reused for every later spin.
            return getRotateAnimation();
        }
    });

    @NotNull
    public final Lazy<View> loadView = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            return createLoadView();
        }
    });

    @NotNull
    public final Lazy<View> errorView = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            return createErrorView();
        }
    });

    @NotNull
    public final Lazy<ImageView> loadingIcon = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public ImageView invoke() {
            // Searched inside the inflated loading layout, so it resolves even before that layout
            // is attached.
            return getLoadView().findViewById(R.id.iv_loading);
        }
    });

    @NotNull
    public final Lazy<ImageView> retryIcon = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public ImageView invoke() {
            return getErrorView().findViewById(R.id.iv_retry);
        }
    });

    /**
     * 页面加载监听
     */
    @Nullable
    public BaseWebView.OnPageLoadListener loadListener;


    public WebPageView(@NotNull Context context) {
        this(context, null, -1);
    }

    public WebPageView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WebPageView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigned here rather than at the field so the constructor's context reaches the
        // supplier; the next line is its first access and creates the view.
        webView = LazyKt.lazy(new WebViewSupplier(context));

        getWebView().setOnLoadListener(new BaseWebView.OnPageLoadListener() {
            @Override
            public void onPageStart() {
                setLoading(true);
                // The outer listener is read at each event, so setOnLoadListener takes effect for
                // later callbacks and a null listener is skipped.
                BaseWebView.OnPageLoadListener listener = WebPageView.this.loadListener;
                if (listener != null) {
                    listener.onPageStart();
                }
            }

            @Override
            public void onTitle(@NotNull String title) {
                BaseWebView.OnPageLoadListener listener = WebPageView.this.loadListener;
                if (listener != null) {
                    listener.onTitle(title);
                }
            }

            @Override
            public void onProgress(int progress) {
                BaseWebView.OnPageLoadListener listener = WebPageView.this.loadListener;
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }

            @Override
            public void onPageFinish() {
                // Finishing clears both overlays before the outer listener hears of it.
                setLoading(false);
                setError(false);
                BaseWebView.OnPageLoadListener listener = WebPageView.this.loadListener;
                if (listener != null) {
                    listener.onPageFinish();
                }
            }
        });
        // The order sets stacking: RelativeLayout draws later children on top, so the loading view
        // covers the error view, which covers the page.
        addFullSize(getWebView());
        addFullSize(getErrorView());
        addFullSize(getLoadView());
    }

    private RotateAnimation getRotateAnimation() {
        // A pivot at 0.5 of its own width and height turns the icon about its centre; with 1000 ms
        // per turn, infinite restarts and a linear interpolator, it spins one full turn per second
        // at constant speed.
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(true);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        return animation;

    }
    private BaseWebView getWebView() {
        return webView.getValue();
    }
    private RotateAnimation getLoadingAnimation() {
        return animation.getValue();
    }

    private View getLoadView() {
        return loadView.getValue();
    }

    private View getErrorView() {
        return errorView.getValue();
    }

    private ImageView getLoadingIcon() {
        return loadingIcon.getValue();
    }

    private ImageView getRetryIcon(){
        return retryIcon.getValue();
    }

    public View createErrorView() {
        // Inflated with no parent, so the root's layout params from XML are not applied;
        // addFullSize supplies MATCH_PARENT instead.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_error_view_web, null, false);
    }

    public View createLoadView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_view_web, null, false);
    }

    public void addFullSize(View view) {
        RelativeLayout.LayoutParams fullSize = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, fullSize);
    }

    public void attachActivity(@Nullable Activity activity) {
        // Kotlin's null check throws at once on a null activity instead of passing it to the web
        // view.
        Intrinsics.checkNotNull(activity);
        getWebView().attachActivity(activity);
    }

    public boolean canGoBack2() {
        return getWebView().canGoBack();
    }

    @Nullable
    public String getWebViewValue(@NotNull String key) {
        return getWebView().getValue(key);
    }

    public void goBack2() {
        getWebView().goBack();
    }

    public void loadUrl2(@Nullable String url) {
        // Null or blank URLs are ignored; anything else is passed through ServerConfig.resolve
        // before loading.
        if (url == null || StringsKt.isBlank(url)) {
            return;
        }
        getWebView().loadUrl(ServerConfig.resolve(url));
    }

    public void configureWebView() {
        WebViewHelper.INSTANCE.configure(getWebView());
    }

    public void pauseWebView() {
        getWebView().onPause();
    }

    public void resumeWebView() {
        getWebView().onResume();
    }

    /**
     * Either way the loading overlay is hidden and the spinner stopped, so an error is never shown
     * beneath a running spinner.
     */
    public void setError(boolean hasError) {
        if (hasError) {
            getErrorView().setVisibility(VISIBLE);
        } else {
            getErrorView().setVisibility(GONE);
        }
        getLoadView().setVisibility(GONE);
        getLoadingIcon().clearAnimation();
    }

    public void setLoading(boolean loading) {
        if (loading) {
            getLoadView().setVisibility(VISIBLE);
            getErrorView().setVisibility(GONE);
            // The same animation object is reused across loads; clearAnimation in the other
            // branches stops it.
            getLoadingIcon().startAnimation(getLoadingAnimation());
        } else {
            getLoadView().setVisibility(GONE);
            getErrorView().setVisibility(GONE);
            getLoadingIcon().clearAnimation();
        }
    }

    public void setOnLoadListener(@Nullable BaseWebView.OnPageLoadListener listener) {
        this.loadListener = listener;
    }

    public void setOnRetryClickListener(@NotNull OnClickListener onRetryClickListener) {
        // The click target is the retry icon inside the error layout, not the whole error view.
        getRetryIcon().setOnClickListener(onRetryClickListener);
    }

    public void setRefreshListener(@NotNull BaseWebView.OnWebRefreshListener refreshStateListener) {
        getWebView().setRefreshStateListener(refreshStateListener);
    }
}
