/*
 * Shows a web page inside a RecyclerView row, with a header title, back and share buttons, and a
 * footer bar. Construction finds the views and sets up the WebView in one pass: settings and user
 * agent, a JavaScript bridge object, cookie and cache clearing, and a client that records each
 * started URL. Pages call the bridge by action name. Most actions hop to the UI thread of the top
 * activity to open a screen, then call back into the page by name. The recorded URL gates the
 * token action, and coupon requests are kept in a disposable set built on first use.
 */
package com.telvario.magic.ui.adapters.holder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Logger;
import util.ScreenUtil;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.entity.ObtainCouponBean;
import com.telvario.magic.MagicApplication;
import com.telvario.magic.R;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.MallGoodDetailActivity;
import com.telvario.magic.ui.MallStoreActivity;
import com.telvario.magic.ui.PublicBridgeActivity;
import com.telvario.magic.ui.main.MainActivity;
import com.telvario.play.ui.program.VideoDetailActivity;
import com.telvario.web.PublicBridgeTempActivity;

import app.common.AppInfo;

import com.blankj.utilcode.util.ActivityUtils;
import app.util2.ToastUtil;

import user.UserSession;

import app.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import app.router2.AppRouter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import http.HttpCallback;

public class WebviewHolder extends RecyclerView.ViewHolder {
    public CompositeDisposable subscriptions;
    public ImageView shareButton;
    public ImageView backButton;
    public TextView titleView;
    public WebView webView;
    public ConstraintLayout footerLayout;
    public ConstraintLayout headerLayout;
    /**
     * Written by onPageStarted on the UI thread and read by the bridge on WebView's background
     * bridge thread, hence volatile. It stays empty until the first page starts loading, so a
     * token request before then is checked against an empty URL.
     */
    public volatile String loadedUrl = ""; // 当前页面地址，页面开始加载时记录

    public WebviewHolder(@NonNull View itemView) {
        super(itemView);
        // Finds every child view and configures the WebView before the constructor returns, so the
        // holder is ready to load as soon as it exists.
        initViews(itemView); // 初始化视图
    }

    // 加载具有调整后高度的URL
    private void loadUrlWithHeight(float aspectRatio, String url) {
        // The cast requires the WebView's parent to be a LinearLayout; any other parent throws
        // ClassCastException. Height is width times aspectRatio, truncated by the int cast: width
        // 1080 and ratio 0.5625 give 607.5, stored as 607.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        layoutParams.height = (int) (webView.getWidth() * aspectRatio);
        webView.setLayoutParams(layoutParams);
        webView.loadUrl(url);
    }

    // 异步加载具有调整后高度的URL
    public void loadUrlWithHeightAsync(float aspectRatio, String url) {
        // Deferred through post so it runs on the UI thread after queued layout work, when
        // getWidth reflects the measured width. Called directly on a view not yet measured, a
        // width of 0 would give a height of 0.
        webView.post(() -> loadUrlWithHeight(aspectRatio, url));
    }

    // 添加订阅
    public void addSubscription(Disposable callback) {
        // Created on first add, so subscriptions stays null until a request such as obtainCoupon
        // registers one.
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(callback);
    }

    // 初始化视图
    public final void initViews(View itemView) {
        headerLayout = itemView.findViewById(R.id.conHeading);
        footerLayout = itemView.findViewById(R.id.topBar);
        webView = itemView.findViewById(R.id.mWebView);
        titleView = itemView.findViewById(R.id.tvHeadTitle);
        backButton = itemView.findViewById(R.id.layout_go_back);
        shareButton = itemView.findViewById(R.id.ivHeadShare);
        initWebSettings();
    }

    // 初始化WebView设置
    public final void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 启用JavaScript
        webView.getSettings().setBlockNetworkImage(false); // 允许加载网络图片
        String userAgent;
        // Adds a marker to the stock user agent so the page can tell a tablet build from a phone
        // build. The result is the stock string, a space, the tablet or phone marker, a slash and
        // AppInfo.appVersion.
        if (ScreenUtil.isTablet()) {
            // HD端的UA
            userAgent = webSettings.getUserAgentString() + " MaijiTVHDApp/" + AppInfo.appVersion;
        } else {
            // 手机端的UA
            userAgent = webSettings.getUserAgentString() + " MaijiTVApp/" + AppInfo.appVersion;
        }
        Logger.d(userAgent);
        webSettings.setUserAgentString(userAgent);
        webSettings.setUseWideViewPort(false); // 关闭宽视口
        webSettings.setLoadWithOverviewMode(true); // 加载时自动缩小到屏幕大小
        webSettings.setSupportZoom(false); // 禁用缩放
        webSettings.setBuiltInZoomControls(false); // 禁用内置缩放控件
        webSettings.setDisplayZoomControls(false); // 禁用显示缩放控件
        // Cached resources are used even when expired, and the network is used only on a cache
        // miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 设置缓存模式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 设置为单列布局
        webSettings.setLoadWithOverviewMode(true); // 加载时自动缩小到屏幕大小
        webSettings.setAllowFileAccess(true); // 启用file协议
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 允许JS自动打开窗口
        webSettings.setLoadsImagesAutomatically(true); // 允许自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8"); // 设置默认文本编码
        webSettings.setDomStorageEnabled(true); // 启用DOM储存
        webSettings.setDatabaseEnabled(true); // 允许数据库储存
        // The cache lives in a .WebCache folder under the app's cache directory.
        String cachePath = MagicApplication.getContext().getCacheDir().getAbsolutePath() + "/.WebCache";
        webSettings.setAppCachePath(cachePath); // 设置缓存文件路径
        // 在Android 5.0以上以兼容模式处理混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setVerticalScrollBarEnabled(false); // 关闭垂直滚动条
        webView.setVerticalScrollbarOverlay(false); // 关闭垂直滚动条覆盖
        webView.setHorizontalScrollBarEnabled(false); // 关闭水平滚动条
        webView.setHorizontalScrollbarOverlay(false); // 关闭水平滚动条覆盖
        // Scripts reach this object as window.MaijimengApp and can call its @JavascriptInterface
        // method Bridge(action, params, callbackName).
        webView.addJavascriptInterface(new Object() {
            // WebView calls this on its own background thread, not the UI thread, so branches that
            // touch views or start screens go through the top activity's runOnUiThread. params is
            // parsed once and cast to JSONObject before any action is checked, so a JSON array or
            // malformed text throws before dispatch.
            @JavascriptInterface
            public void Bridge(String action, String params, final String callbackName) {
                final JSONObject object = (JSONObject) JSON.parse(params);
                // Matched exactly. It is answered only when the URL recorded at the last page
                // start passes PublicBridgeActivity.isAppPage; otherwise nothing runs and the page
                // gets no callback.
                if (action.equals("getUserToken") && PublicBridgeActivity.isAppPage(loadedUrl)) {
                    ActivityUtils.getTopActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject resultObject = new JSONObject();
                            // A missing token is sent as an empty string. With token abc and
                            // callback onToken, the page runs onToken('{"usertoken":"abc"}'), so
                            // the JSON arrives as a single string argument.
                            resultObject.put("usertoken", UserSession.getToken() == null ? "" : UserSession.getToken());

                            // Replies use loadUrl with a javascript: URL, which must run on the UI
                            // thread, hence inside the Runnable. A null callbackName skips the
                            // reply.
                            if (callbackName != null && webView != null) {
                                webView.loadUrl("javascript:" + callbackName + "('" + resultObject.toJSONString() + "')");
                            }
                        }
                    });
                } else if (action.toLowerCase().equals("routerjumptopage")) {
                    ActivityUtils.getTopActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(params)) {
                                JSONObject paramsObject = JSON.parseObject(params);
                                String path = paramsObject.getString("routerUrl");
                                // A missing or empty paramsData routes by path alone. Otherwise
                                // its JSON text is passed on: routerUrl /x with paramsData
                                // {"id":1} calls routeWithJsonParams with /x and the text
                                // {"id":1}.
                                if (paramsObject.getJSONObject("paramsData") == null || paramsObject.getJSONObject("paramsData").isEmpty()) {
                                    AppRouter.route(path);
                                } else {
                                    AppRouter.routeWithJsonParams(path, paramsObject.getString("paramsData"));
                                }
                            }
                            // The page is called back whether or not params held a route, so the
                            // script is never left waiting on this action.
                            if (callbackName != null && webView != null) {
                                webView.loadUrl("javascript:" + callbackName + "()");
                            }
                        }
                    });
                } else if (action.toLowerCase().equals("openurl")) {
                    ActivityUtils.getTopActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The screen is started from the application context, which has no
                            // task of its own, so FLAG_ACTIVITY_NEW_TASK is needed. The url field
                            // of params becomes the path extra.
                            Intent intent = new Intent(MagicApplication.getContext(), PublicBridgeTempActivity.class);
                            intent.putExtra("path", object.getString("url"));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MagicApplication.getContext().startActivity(intent);
                            if (callbackName != null && webView != null) {
                                webView.loadUrl("javascript:" + callbackName + "()");
                            }
                        }
                    });
                } else if (action.equals("shareInit")) {
                    // 分享初始化不做处理
                } else if (action.equals("obtainCoupon")) {
                    // 领取优惠券
                    if (UserSession.checkLogin(true)) {
                        // Reached only when checkLogin(true) returned true. This runs on the
                        // bridge thread without a UI hop, and this action never calls back into
                        // the page.
                        String couponId = object.getString("couponId");
                        obtainCoupon(couponId);
                    }
                } else if (action.equals("jumpToGoodsDetail")) {
                    // 跳转商品详情页
                    ActivityUtils.getTopActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // goodsId here, and programId and sellerId below, are read from the
                            // JSON parsed before dispatch. A missing key yields null, which is
                            // passed to the target screen unchanged.
                            String goodsId = object.getString("goodsId");
                            MallGoodDetailActivity.start(ActivityUtils.getTopActivity(), goodsId);
                            if (callbackName != null && webView != null) {
                                webView.loadUrl("javascript:" + callbackName + "()");
                            }
                        }
                    });
                } else if (action.equals("jumpToProgram")) {
                    // 跳转节目详情页
                    ActivityUtils.getTopActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String programId = object.getString("programId");
                            VideoDetailActivity.startActivity(ActivityUtils.getTopActivity(), programId);
                            if (callbackName != null && webView != null) {
                                webView.loadUrl("javascript:" + callbackName + "()");
                            }
                        }
                    });
                } else if (action.equals("jumpToMallSeller")) {
                    // 跳转品牌详情页
                    ActivityUtils.getTopActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String sellerId = object.getString("sellerId");
                            MallStoreActivity.start(ActivityUtils.getTopActivity(), sellerId);
                            if (callbackName != null && webView != null) {
                                webView.loadUrl("javascript:" + callbackName + "()");
                            }
                        }
                    });
                } else if (action.equals("jumpToMallCatalog")) {
                    // 跳转商品分类页
                    ActivityUtils.getTopActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //分类 索引  = 3
                            MainActivity.startAtPosition(ActivityUtils.getTopActivity(), 3);
                            if (callbackName != null && webView != null) {
                                webView.loadUrl("javascript:" + callbackName + "()");
                            }
                        }
                    });
                }
            }
        }, "MaijimengApp");
        // 使用CookieManager管理Cookie
        CookieSyncManager.createInstance(MagicApplication.getContext()); //Create a singleton CookieSyncManager within a context
        // createInstance must come first, because CookieSyncManager.getInstance throws when no
        // instance has been created.
        CookieSyncManager cookieSyncManager = CookieSyncManager.getInstance(); //得到CookieSyncManager实例
        cookieSyncManager.startSync(); //开始同步
        CookieManager cookie = CookieManager.getInstance();//获取CookieManager单例
        // Session cookies are dropped each time a holder is built. The WebView's cache, including
        // disk files because of the true argument, and its back history are then cleared, so each
        // new holder starts without the previous session or pages.
        cookie.removeSessionCookie();//移除会话Cookie
        webView.clearCache(true); //清理WebView缓存
        webView.clearHistory(); //清理浏览历史

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded when loading starts, before the page's scripts run, so the bridge's
                // app-page check sees the URL of the page making the call.
                loadedUrl = url;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Any certificate error cancels the load instead of proceeding, so such a page
                // does not display.
                handler.cancel();
            }
        });
    }

    // 请求优惠券
    public final void obtainCoupon(String couponId) {
        // 创建一个用于存储参数的HashMap对象
        Map<String, String> parameters = new HashMap<>();
        // 将参数放入HashMap中
        parameters.put("couponId", couponId);
        // 将参数转换为JSON字符串
        String requestBodyString = ApiUrls.toJson(parameters);
        // 将结果字符串转换为RequestBody对象
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                requestBodyString);

        // Posts {"couponId": id} as a UTF-8 JSON body and keeps the disposable in subscriptions. A
        // transport error is ignored and a failed response is only logged. On success, a non-empty
        // stateInfo is toasted through the application context, so no activity is needed.
        addSubscription(RetrofitClient.getInstance().getApiService()
                .obtianCouPon(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<ObtainCouponBean>>() {

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFailure(HttpResponse<ObtainCouponBean> response) {
                        Logger.d(response.toString());
                    }

                    @Override
                    public void onSuccess(HttpResponse<ObtainCouponBean> response) {
                        if (!TextUtils.isEmpty(response.getBody().stateInfo)){
                            //领取结果提示
                            ToastUtil.show(MagicApplication.getContext(),response.getBody().stateInfo);
                        }

                    }
                }));

    }

}
