/*
 * Shows a mall web page whose address is chosen by the routed key, with a custom title bar above a
 * WebPageView. loadData first checks that the key is present and that the availability check
 * passes. It then resolves the key through the URL cache, fetching the key-to-URL map from the
 * server only when the cache is not yet loaded. loadUrl appends the optional id, loads the page
 * and shows or hides the bar from the final URL's query flags. The view fields must be assigned by
 * initViews before loadData runs, because every load path writes to webView. Sharing reads share
 * data that the page stores in the web view and, after a successful share, calls the page's named
 * JavaScript callback.
 */
package com.telvario.magic.mall.home;

import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import util.AdAvailabilityChecker;
import app.util.ScreenUtils;
import app.util.StatusBarUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.common.service.AppModuleService;
import com.telvario.common.service.MallModuleService;
import com.telvario.magic.R;
import com.telvario.magic.mall.entity.MallUrlBean;
import com.telvario.web.view.BaseWebView;
import com.telvario.web.view.WebPageView;

import app.mall.api.MallApiHolder;

import com.telvario.common.base.ActivityHelper;

import app.config.StateFlags;

import listener.OnViewClickListener;

import app.share.OpenRequest;
import app.share.OpenResponse;

import http.HttpCallback;

/**
 * 商城页面
 */
@Route(path = "/newMall/web")
public class MallActivity extends BaseViewActivity {

    /**
     * 商城界面 key
     */
    @Autowired(name = "key")
    public String pageKey;
    /**
     * 商城界面 id，拼接在链接末尾
     */
    @Autowired(name = "id")
    public String pageId;
    /**
     * Set by route injection; may stay null until initModuleServices resolves it by the same path.
     */
    @Autowired(name = "/newMall/moduleService")
    public MallModuleService mallModuleService;
    @Autowired(name = "/app/moduleService")
    public AppModuleService appModuleService;

    public WebPageView webView;
    public ImageView backButton2;
    public TextView titleView2;
    public ImageView shareButton;
    public ImageView closeButton;
    public View spaceView;
    public ConstraintLayout titleLayout;
    public View statusBarView;
    /**
     * Holds the last URL passed to loadUrl, including the appended id. updateNavVisibility and the
     * retry button both read it.
     */
    public String url = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_page;
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder intent) {
        ActivityHelper.applyConfig(this, intent);
        // Sets a global flag that code outside this activity can read; it stays true after this
        // page closes.
        StateFlags.enabled = true;
        intent.transparentStatusBar(true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A translucent window format lets the transparent status bar requested in
        // applyImmersionConfig blend with the page.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        StatusBarUtils.setColor(this, R.color.white);
        StatusBarUtils.setLightMode(this);

        initViews();
        initModuleServices();
    }

    public final void initModuleServices() {
        if (appModuleService == null) {
            appModuleService = (AppModuleService) ARouter.getInstance().build("/app/moduleService").navigation();
        }
        if (mallModuleService == null) {
            mallModuleService = (MallModuleService) ARouter.getInstance().build("/newMall/moduleService").navigation();
        }
    }

    @Override
    public void loadData() {
        // The key selects the URL in the cache, so without one there is nothing to load and the
        // page closes.
        if (TextUtils.isEmpty(pageKey)) {
            finish();
            return;
        }
        boolean available = AdAvailabilityChecker.getInstance().isAvailable(MallActivity.this);
        if (available) {
            webView.setLoading(true);
            // Once a fetch has filled the cache, later mall pages skip the network call and load
            // at once.
            if (UrlCache.getInstance().isLoaded()) {
                loadUrl(UrlCache.getInstance().getUrl(pageKey));
            } else {
                // addCallback ties the subscription to the activity, and the callbacks run after
                // RxSchedulers switches threads. A failure, an error, or a missing body all end in
                // the web view's error state, not in closing the page.
                addCallback(MallApiHolder.getApi().getH5Address().compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpCallback<HttpResponse<MallUrlBean>>() {
                    @Override
                    public void onFail(HttpResponse<MallUrlBean> data) {
                        webView.setError(true);
                    }

                    @Override
                    public void onSuccess(HttpResponse<MallUrlBean> data) {
                        if (data != null && data.getBody() != null) {
                            // fastjson turns the response body into a JSONObject, so each bean
                            // property becomes a key that getUrl can look up.
                            UrlCache.getInstance().setUrls((JSONObject) JSON.toJSON(data.getBody()));
                            loadUrl(UrlCache.getInstance().getUrl(pageKey));
                        } else {
                            webView.setError(true);
                        }
                    }

                    @Override
                    public void onError() {
                        webView.setError(true);
                    }
                }));
            }
        } else {
            webView.setError(true);
        }
    }


    public final void loadUrl(String url) {
        // Also reached when the cache has no entry for this key, so an unknown key closes the
        // page.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        this.url = url;
        if (!TextUtils.isEmpty(pageId)) {
            this.url += pageId; //拼接 id参数
        }
        webView.loadUrl2(this.url);
        // Must run after this.url is set, because the flags are parsed from the stored URL, id
        // included.
        updateNavVisibility(); //更新导航
    }

    public void exitPage() {
        finish();
        overridePendingTransition(R.anim.web_slide_left_in, R.anim.web_slide_right_out);
    }

    public final void initViews() {
        statusBarView = findViewById(R.id.status_bar);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) statusBarView.getLayoutParams();
        // The placeholder view is sized to the real status bar height, so the title bar sits just
        // under the transparent status bar.
        layoutParams.height = ScreenUtils.getStatusBarHeight(this); //动态适配状态栏高度
        statusBarView.setLayoutParams(layoutParams);
        webView = findViewById(R.id.wv_show);
        backButton2 = findViewById(R.id.iv_acd_back);
        shareButton = findViewById(R.id.iv_acd_share);
        titleView2 = findViewById(R.id.tv_goods_name);
        titleView2.setText("示例视频");

        closeButton = findViewById(R.id.iv_close_icon);
        spaceView = findViewById(R.id.view_space);
        titleLayout = findViewById(R.id.layout_title);

        // Runs after webView, titleView2, closeButton and spaceView are found, because the
        // listeners it installs use all four.
        initWebListeners();

        //返回按钮监听
        backButton2.setOnClickListener(v -> {
            onBackClick(v);
        });
        //关闭按钮监听
        closeButton.setOnClickListener(v -> onCloseClick(v));
        //分享按钮监听
        shareButton.setOnClickListener(v -> onShareClick(v));
    }

    /**
     * 返回按钮点击监听
     */
    private void onBackClick(View v) {
        // Back steps through the web view's own history first and closes the page only when there
        // is nothing left to go back to.
        if (webView.canGoBack2()) {
            webView.goBack2();
        } else {
            finish();
        }
    }

    /**
     * 关闭按钮点击事件
     */
    private void onCloseClick(View v) {
        finish();
    }

    /**
     * 分享按钮点击监听
     */
    private void onShareClick(View v) {
        // Both values are written by the loaded page. Until it has stored its share data, the
        // button only shows a loading toast.
        String shareParams = webView.getWebViewValue("share_init");
        String shareCallback = webView.getWebViewValue("share_callback");
        if (shareParams != null && !TextUtils.isEmpty(shareParams)) {
            // The page's JSON names map onto the request as summary to description and picture to
            // image URL. Text that is not a JSON object makes the cast or parse throw.
            JSONObject shareJson = (JSONObject) JSON.parse(shareParams);
            OpenRequest payManager = new OpenRequest();
            payManager.setUrl(shareJson.getString("url"));
            payManager.setTitle(shareJson.getString("title"));
            payManager.setDesc(shareJson.getString("summary"));
            payManager.setImageUrl(shareJson.getString("picture"));
            payManager.setShareId(shareJson.getString("shareId"));
            payManager.setShareType(6);
            payManager.setPlatformActionListener(result -> {
                // The callback name is captured when the button is clicked, so a later change on
                // the page does not affect this share.
                callJsCallback(shareCallback, result);
            });
            payManager.share(MallActivity.this);
        } else {
            ToastUtils.showShort("数据加载中···");
        }
    }

    /**
     * 调用内嵌页js
     *
     * @param shareCallback 回调标识
     * @param result        分享结果
     */
    private void callJsCallback(String shareCallback, OpenResponse result) {
        // The page's callback runs only for a share action whose result code is 1 and when the
        // page supplied a callback name. It runs as javascript:name() with no arguments.
        if (result.action == OpenRequest.ACTION_SHARE && result.result == 1 && shareCallback != null) {
            if (webView != null) {
                webView.loadUrl2("javascript:" + shareCallback + "()");
            }
        }
    }

    /**
     * 根据链接参数处理导航栏和分享按钮的显示
     */
    public final void updateNavVisibility() {
        // With an empty URL both flags keep these defaults, so the bar is hidden and the share
        // button is shown.
        boolean hideNav = true;
        boolean hideShare = false;

        if (!TextUtils.isEmpty(url)) {
            hideNav = false;
            Uri uri = Uri.parse(url);
            // Uses the encoded query, so values are compared before percent-decoding.
            String query = uri.getEncodedQuery();
            if (!TextUtils.isEmpty(query)) {
                String[] queryArray = query.split("&");
                for (String item : queryArray) {
                    // Only items with exactly one '=' count. "hideNav" alone or "a=b=c" is
                    // skipped. For ?hideNav=1&hideShare=TRUE, "1" matches the literal check and
                    // parseBoolean accepts "TRUE" regardless of case, so both flags become true.
                    String[] itemArray = item.split("=");
                    if (itemArray.length == 2) {
                        if (TextUtils.equals(itemArray[0], "hideNav")
                                && (Boolean.parseBoolean(itemArray[1]) || "1".equals(itemArray[1]))) {
                            hideNav = true;
                        }
                        if (TextUtils.equals(itemArray[0], "hideShare")
                                && (Boolean.parseBoolean(itemArray[1]) || "1".equals(itemArray[1]))) {
                            hideShare = true;
                        }
                    }
                }
            }
        }

        if (hideNav) {
            statusBarView.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
        } else {
            statusBarView.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
        }
        if (hideShare) {
            // INVISIBLE keeps the button's space in the title bar, so the other title views do not
            // move.
            shareButton.setVisibility(View.INVISIBLE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化webView
     */
    public final void initWebListeners() {
        webView.attachActivity(this);
        webView.setOnLoadListener(new BaseWebView.OnPageLoadListener() {
            @Override
            public void onTitle(@NonNull String title) {
                // Empty titles keep the previous text, so the placeholder set in initViews stays
                // until the page reports a real title.
                if (!TextUtils.isEmpty(title)) {
                    titleView2.setText(title);
                }
            }

            @Override
            public void onProgress(int newProgress) {
            }

            @Override
            public void onPageStart() {
            }

            @Override
            public void onPageFinish() {
                // Checked after each page finishes. The close button and its spacer appear only
                // once there is web history for back to step through.
                if (webView.canGoBack2()) {
                    closeButton.setVisibility(View.VISIBLE);
                    spaceView.setVisibility(View.VISIBLE);
                } else {
                    closeButton.setVisibility(View.GONE);
                    spaceView.setVisibility(View.GONE);
                }
            }
        });

        //点击重试按钮重新加载
        webView.setOnRetryClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Reloads the stored URL with the id already appended. If no load has set it yet,
                // this is the empty default.
                webView.loadUrl2(url);
            }
        });
    }

}
