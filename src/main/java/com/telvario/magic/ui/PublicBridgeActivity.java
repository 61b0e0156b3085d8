/*
 * Hosts a WebView that loads the page passed in the "path" extra and registers this activity as
 * its JavaScript bridge. Page scripts call Bridge with a type, a JSON message and a callback name.
 * Bridge parses the message and opens native screens, shares, pays, records audio, vibrates or
 * saves images, usually answering with a javascript: URL that calls the named callback. loadedUrl,
 * refreshed whenever a page starts loading, limits token, payment and app-launch requests to pages
 * under the app's own H5 prefix. Recorder results and EventBus events reach the page through
 * sendDataToWeb.
 */
package com.telvario.magic.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.AudioFormat;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.Logger;
import util.ScreenUtil;
import app.util.StatusBarUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.PermissionUtils;
import com.telvario.magic.R;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.base.network.ServerConfig;
import com.telvario.common.base.RebuildBaseActivity;
import com.telvario.common.entity.ObtainCouponBean;
import com.telvario.common.entity.PayBean;
import com.telvario.common.entity.WebInteractive;
import com.telvario.common.view.PaySheet;
import com.telvario.magic.game.GameMode;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.play.ui.program.VideoDetailActivity;
import com.telvario.open.share.OpenOtherAppSheet;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;

import app.common.AppInfo;
import app.util2.ToastUtil;

import user.UserSession;

import app.ApiUrls;

import app.config.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import game.ui.GameManager;

import app.router2.AppRouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.share.OpenRequest;
import app.share.OpenResponse;

import com.zlw.main.recorderlib.RecordManager;

import events.PageRefreshEvent;

import http.HttpCallback;

/**
 * WebView页面
 */
public class PublicBridgeActivity extends RebuildBaseActivity {
    /**
     * Assigned in initViews and set to null in onDestroy, so every JS callback path checks it for
     * null before calling loadUrl.
     */
    public WebView webView;

    /**
     * Request code routed by onActivityResult to onFileChooserResult, which answers the single-Uri
     * fileCallback.
     */
    public static int requestCodeFileChooser = 1;
    /**
     * Request code used by openFileChooser; onActivityResult sends its result to
     * onMultiFileChooserResult.
     */
    public static int requestCodeFileChooserMulti = 2;
    /**
     * Null until the page sends shareInit. The share button shows a loading toast and startshare
     * does nothing while it is null; each shareInit replaces it.
     */
    public OpenRequest shareHelper;

    public static final String TAG = "PublicBridgeActivity";
    /**
     * One-shot single-Uri upload callback; onFileChooserResult answers it once and clears it.
     */
    public ValueCallback<Uri> fileCallback;
    /**
     * One-shot upload callback stored by openFileChooser and cleared by onMultiFileChooserResult
     * after it delivers an array, which may be empty.
     */
    public ValueCallback<Uri[]> fileCallbackMulti;
    public TextView titleText;
    public ImageView shareButton, backButton;
    /**
     * When false, onRecordFileReady swallows the next recorder result and resets this to true.
     * startRecording clears it before it stops a running session to restart.
     */
    public boolean recordSaveEnabled = true; //是否回调录音;
    public Vibrator vibrator = null; //震动
    public ImageView closeButton;
    public String pageUrl = "";
    /**
     * Volatile because the WebViewClient writes it on the UI thread while Bridge reads it on the
     * WebView's JavaScript bridge thread.
     */
    public volatile String loadedUrl = ""; //当前页面地址，页面开始加载时记录
    /**
     * "1" shows the share button and "0" hides it. It stays "0" unless the intent carries
     * share_show set to true.
     */
    public String shareShowFlag = "0";

    public ConstraintLayout navBar;

    /**
     * Created lazily by the first startRecording. onDestroy detaches its listener, stops it and
     * sets it to null.
     */
    public RecordManager audioRecorder;
    //录音所需权限
    public String[] audioPermissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Callback name from the last shareInit. onShareResult calls it after a successful share
     * started from the native share button.
     */
    public String jsCallbackName = null; //JS 回调函数名;


    /**
     * 接收交互事件并转发给网页
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShakeEvent(WebInteractive<Map<String, Object>> event) {
        // Passes the event's JSON text unchanged into sendDataToWeb. ThreadMode.MAIN keeps the
        // loadUrl call on the main thread.
        if (event != null) {
            sendDataToWeb(event.getJson());
        }
    }

    /**
     * Kept from onShowCustomView so exitFullscreen can tell the WebView its custom view was
     * hidden.
     */
    public WebChromeClient.CustomViewCallback fullscreenCallback;
    /**
     * Non-null only while a custom view is shown fullscreen.
     */
    public TouchBlockLayout fullscreenContainer;

    /**
     * Runs on the WebView bridge thread, so UI work is posted with runOnUiThread. type must be
     * non-null because it is dereferenced. Two separate if-chains test type: the first compares
     * mostly case-sensitively and the second lowercases it (for example "OpenUrl" matches
     * "openurl"). No type name appears in both chains, so each call triggers at most one action.
     */
    @JavascriptInterface
    public void Bridge(String type, String msg, String callbackName) {
        // The token is sent only when the page currently loading or loaded is under the app's H5
        // prefix; for any other page the request is ignored with no callback.
        if (type.equals("getUserToken") && isAppPage(loadedUrl)) {
            runOnUiThread(() -> sendUserToken(callbackName));
        } else if (type.toLowerCase().equals("routerjumptopage")) {
            //跳转页面
            runOnUiThread(() -> routeToPage(msg, callbackName));

        } else if (type.toLowerCase().equals("openurl")) {
            runOnUiThread(() -> openUrlPage(msg, callbackName));

        } else if (type.equals("shareInit")) {
            //初始化分享内容
            JSONObject jsonObject = (JSONObject) JSON.parse(msg);
            // Runs on the bridge thread and replaces any earlier share data. Missing JSON keys
            // leave the matching fields null.
            shareHelper = new OpenRequest();
            shareHelper.setUrl(jsonObject.getString("url"));
            shareHelper.setTitle(jsonObject.getString("title"));
            shareHelper.setDesc(jsonObject.getString("summary"));
            shareHelper.setImageUrl(jsonObject.getString("picture"));
            shareHelper.setShareId(jsonObject.getString("shareId"));
            shareHelper.setShareType(6);
            // Remembered for the native share button, which calls this callback after a later
            // successful share.
            jsCallbackName = callbackName;

        } else if (type.equals("obtainCoupon")) {
            //领取优惠券

            if (UserSession.checkLogin(true)) {
                // Parsed and requested only when UserSession.checkLogin(true) passes; otherwise
                // the message is ignored.
                JSONObject jsonObject = (JSONObject) JSON.parse(msg);
                String couponId = jsonObject.getString("couponId");
                obtainCoupon(couponId);
            }

        } else if (type.equals("jumpToGoodsDetail")) {
            //跳转商品详情
            runOnUiThread(() -> openGoodsDetail(msg, callbackName));

        } else if (type.equals("jumpToProgram")) {
            //跳转到节目
            runOnUiThread(() -> openProgram(msg, callbackName));

        } else if (type.equals("jumpToMallSeller")) {
            //跳转到店铺详情
            runOnUiThread(() -> openMallSeller(msg, callbackName));

        } else if (type.equals("jumpToMallCatalog")) {
            //商城分类页，仅回调JS
            runOnUiThread(() -> openMallCatalog(callbackName));

        } else if (type.equals("jumpToWeex")) {
            // Only the login path triggers the login flow. Every other path is ignored, but the
            // callback is still called in both cases.
            JSONObject jsonObject = (JSONObject) JSON.parse(msg);
            String path = jsonObject.getString("path");
            if (TextUtils.equals("view/login.js", path)) {
                UserSession.toLogin();
            }
            // Called whatever the path was, so the page is always answered.
            runOnUiThread(() -> invokeJsCallback(callbackName));
        }

        // Second chain: every comparison lowercases type, so callers may use any letter case.
        if (TextUtils.equals(type.toLowerCase(), "startnewyeargame")) {
            //启动新年游戏
            if (!GameManager.getInstance().isSessionPlaying()) {
                // Starts the game with pageUrl (the launch URL), not loadedUrl. A toast is shown
                // instead while a session is already playing.
                GameManager.getInstance().start(this, pageUrl, GameMode.normal);
            } else {
                ToastUtil.showStringToast("游戏正在进行中！");
            }
        } else if (TextUtils.equals(type.toLowerCase(), "startguidegame")) {
            //启动引导游戏
            if (!GameManager.getInstance().isSessionPlaying()) {
                GameManager.getInstance().start(this, pageUrl, GameMode.guide);
            } else {
                ToastUtil.showStringToast("游戏正在进行中！");
            }
        } else if (TextUtils.equals(type.toLowerCase(), "closewebview")) {
            //关闭WebView
            finish();
        } else if (TextUtils.equals(type.toLowerCase(), "startshare")) {
            // Ignored until shareInit has run. The callback fires only when the share result
            // reports ACTION_SHARE with result 1.
            if (shareHelper != null) {
                //开始分享
                shareHelper.setPlatformActionListener(shareResult ->
                        onShareDone(callbackName, shareResult));
                shareHelper.share(this);
            }
        } else if (TextUtils.equals(type.toLowerCase(), "nativepay") && isAppPage(loadedUrl)) {

            // Allowed only from app pages. The orderId is captured and sent to requestPayment once
            // the user picks a payment type in the sheet.
            JSONObject jsonObject = (JSONObject) JSON.parse(msg);
            String orderId = jsonObject.getString("orderId");
            PaySheet paySheet = new PaySheet();
            paySheet.setOnPaySelected(cashType ->
                    requestPayment(orderId, cashType));

            paySheet.show(getSupportFragmentManager());

        } else if (TextUtils.equals(type.toLowerCase(), "saveimagetophoto")) {
            // imageType 1 means imageData is a base64 data URL that is decoded in place. Any other
            // value, including a missing key (read as 0), treats imageData as a URL to download.
            JSONObject jsonObject = (JSONObject) JSON.parse(msg);
            int imageType = jsonObject.getIntValue("imageType");
            String imageData = jsonObject.getString("imageData");
            if (imageType == 1) {
                saveBitmapToAlbum(decodeBase64Image(imageData));
            } else {
                downloadImage(imageData);
            }
        } else if (TextUtils.equals(type.toLowerCase(), "startothershare")) {
            // The callback is called when the sheet reports back through setCallback.
            OpenOtherAppSheet sheet = new OpenOtherAppSheet();
            sheet.setCallback(() ->
                    invokeJsCallbackAlt(callbackName));
            sheet.showSafely(getSupportFragmentManager());
        } else if (TextUtils.equals(type.toLowerCase(), "nativepagerefresh")) {
            // Broadcasts a refresh request over EventBus; the page gets no callback.
            EventBus.getDefault().post(new PageRefreshEvent());
        } else if (TextUtils.equals(type.toLowerCase(), "openotherapp") && isAppPage(loadedUrl)) {
            // Like getUserToken and nativepay, this is allowed only when loadedUrl is an app page.
            runOnUiThread(() -> openOtherApp(msg));
        } else if (TextUtils.equals(type.toLowerCase(), "phonecall")) {
            runOnUiThread(() -> callPhone(msg));
        } else if (TextUtils.equals(type.toLowerCase(), "shakefunction")) {

            // The parsed status is not forwarded anywhere from here.
            runOnUiThread(() -> setShakeStatus(msg));
        } else if (TextUtils.equals(type.toLowerCase(), "startrecordaudio")) {  //音频录制相关
            // Audio commands run on the UI thread because the recorder state checks and the JS
            // replies use webView.
            runOnUiThread(() -> startRecordAudio(msg, callbackName));
        } else if (TextUtils.equals(type.toLowerCase(), "resumerecordaudio")) {
            runOnUiThread(() -> resumeRecordAudio());
        } else if (TextUtils.equals(type.toLowerCase(), "pauserecordaudio")) {
            runOnUiThread(() -> pauseRecordAudio());
        } else if (TextUtils.equals(type.toLowerCase(), "stoprecordaudio")) {
            runOnUiThread(() -> stopRecordAudio());
        } else if (TextUtils.equals(type.toLowerCase(), "phonevibration")) { //震动
            // Vibration length comes from msg and defaults to 500 ms.
            runOnUiThread(() -> vibratePhone(msg));
        }


    }

    /**
     * 是否为应用自己的网页，只有它可取用户token、支付、打开其他应用
     */
    public static boolean isAppPage(String url) {
        // A plain prefix test against the resolved H5 base URL. A null URL returns false, and any
        // URL that starts with that base returns true, whatever its path.
        return url != null && url.startsWith(ServerConfig.resolve("https://h5.example/"));
    }

    /**
     * Calls a global JS function with no arguments. callbackName is pasted into the URL as-is, so
     * it must be a callable name on the page.
     */
    private void invokeJsCallback(String callbackName) {
        if (null != callbackName && null != webView) {
            webView.loadUrl("javascript:" + callbackName + "()");
        }
    }

    /**
     * Same no-argument callback as invokeJsCallback; used when the open-other-app sheet reports
     * back.
     */
    private void invokeJsCallbackAlt(String callbackName) {
        if (null != callbackName && null != webView) {
            webView.loadUrl("javascript:" + callbackName + "()");
        }
    }

    /**
     * 商城分类页，仅回调JS
     *
     * @param callbackName
     */
    private void openMallCatalog(String callbackName) {
        // No native screen is opened; the page only gets its callback.
        if (null != callbackName && null != webView) {
            webView.loadUrl("javascript:" + callbackName + "()");
        }
    }

    /**
     * 打开Mall商家详情
     *
     * @param json
     * @param callbackName
     */
    private void openMallSeller(String json, String callbackName) {
        JSONObject jsonObject = (JSONObject) JSON.parse(json);
        String sellerId = jsonObject.getString("sellerId");
        // The native screen opens first and then the callback fires. A missing sellerId is passed
        // on as null.
        MallStoreActivity.launch(this, sellerId);
        if (null != callbackName && null != webView) {
            webView.loadUrl("javascript:" + callbackName + "()");
        }
    }

    /**
     * 打开节目
     *
     * @param json
     * @param callbackName
     */
    private void openProgram(String json, String callbackName) {
        JSONObject jsonObject = (JSONObject) JSON.parse(json);
        String programId = jsonObject.getString("programId");
        // Opens the program detail screen, then calls the callback with no arguments.
        VideoDetailActivity.startActivity(this, programId);
        if (null != callbackName && null != webView) {
            webView.loadUrl("javascript:" + callbackName + "()");
        }
    }

    /**
     * 打开Mall商品详情
     *
     * @param json
     * @param callbackName
     */
    private void openGoodsDetail(String json, String callbackName) {
        JSONObject jsonObject = (JSONObject) JSON.parse(json);
        String goodsId = jsonObject.getString("goodsId");
        // Opens the goods detail screen, then calls the callback with no arguments.
        MallGoodDetailActivity.startGoodDetail(this, goodsId);
        if (null != callbackName && null != webView) {
            webView.loadUrl("javascript:" + callbackName + "()");
        }
    }

    /**
     * 在新页面打开链接
     *
     * @param json
     */
    private void openUrlPage(String json, String callbackName) {

        JSONObject jsonObject = (JSONObject) JSON.parse(json);
        // Opens another instance of this activity. The url is put in the "path" extra, which
        // initViews reads into pageUrl.
        Intent in = new Intent(context, PublicBridgeActivity.class);
        in.putExtra("path", jsonObject.getString("url"));
        startActivity(in);
        if (null != callbackName && null != webView) {
            webView.loadUrl("javascript:" + callbackName + "()");
        }
    }

    /**
     * 打开其他应用
     *
     * @param json
     */
    private void openOtherApp(String json) {
        // Sends ACTION_VIEW for the appRoute URI. If no app handles it, ActivityNotFoundException
        // is caught and logged, and the page gets no reply.
        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject = JSON.parseObject(json);
            String routerUrl = jsonObject.getString("appRoute");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(routerUrl);
            intent.setData(content_url);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 拨打电话
     *
     * @param json
     */
    private void callPhone(String json) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. For
        // example, {"phoneNum":"123"} becomes tel:123. An empty message does nothing.
        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject = JSON.parseObject(json);
            String phoneNum = jsonObject.getString("phoneNum");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            Uri content_url = Uri.parse("tel:" + phoneNum);
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    /**
     * 设置摇一摇状态
     *
     * @param json
     */
    public static void setShakeStatus(String json) {
        // Reads onOffStatus with getIntValue, so a missing key gives 0.
        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject = JSON.parseObject(json);
            int onOffStatus = jsonObject.getIntValue("onOffStatus");
        }
    }

    /**
     * 开始录制
     *
     * @param json
     * @param callbackName
     */
    private void startRecordAudio(String json, String callbackName) {
        // An empty message becomes an empty JSONObject, so startRecording falls back to its
        // defaults: MP3, mono, 16-bit, 16000 Hz.
        JSONObject param = new JSONObject();
        if (!TextUtils.isEmpty(json)) {
            param = JSON.parseObject(json);
        }
        checkPermissionAndRecord(param, callbackName);
    }

    /**
     * 继续录制
     */
    private void resumeRecordAudio() {
        // Does nothing unless the recorder exists and is paused.
        resumeRecordingIfPaused();
    }

    /**
     * 暂停录制
     */
    private void pauseRecordAudio() {
        // Does nothing unless the recorder exists and is recording.
        pauseRecordingIfRunning();
    }

    /**
     * 结束录制
     */
    private void stopRecordAudio() {
        // When nothing is recording, the page immediately gets an empty result with status 0.
        stopOrFinishRecording();
    }

    /**
     * 震动
     */
    private void vibratePhone(String json) {
        // The system service is fetched once and cached in the field.
        if (vibrator == null) {
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        }
        if (vibrator != null && vibrator.hasVibrator()) {
            // Defaults to 500 ms. For example, {"milliseconds":200} gives 200 ms, while an empty
            // message or a missing key keeps 500.
            long milliSeconds = 500;
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = JSON.parseObject(json);
                if (jsonObject.containsKey("milliseconds")) {
                    milliSeconds = jsonObject.getLongValue("milliseconds");
                }

            }
            vibrator.vibrate(milliSeconds);
        }

    }

    private void sendUserToken(String callbackName) {
        // A null token is sent as an empty string. The JSON is wrapped in single quotes, so the
        // page gets a string to parse, for example cb('{"usertoken":"abc"}').
        JSONObject data = new JSONObject();
        String token = UserSession.getToken();
        data.put("usertoken", token == null ? "" : token);
        if (null != callbackName && null != webView)
            webView.loadUrl("javascript:" + callbackName + "('" + data.toJSONString() + "')");
    }

    /**
     * 分享完成后回调
     *
     * @param shareResult
     */
    private void onShareDone(String callbackName, OpenResponse shareResult) {
        // Calls the startshare callback only for a share action with result 1; failures and
        // cancellations stay silent.
        if (shareResult.action == OpenRequest.ACTION_SHARE &&
                shareResult.result == 1) {
            if (null != callbackName && null != webView)
                webView.loadUrl("javascript:" + callbackName + "()");
        }
    }

    /**
     * When paramsData is a non-empty object, its JSON text goes with the route; otherwise only
     * routerUrl is routed. The callback fires even when msg is empty.
     */
    private void routeToPage(String msg, String callbackName) {
        if (!TextUtils.isEmpty(msg)) {
            JSONObject jsonObject = JSON.parseObject(msg);
            String routerUrl = jsonObject.getString("routerUrl");
            if (jsonObject.getJSONObject("paramsData") != null && !jsonObject.getJSONObject("paramsData").isEmpty()) {
                AppRouter.routeWithJsonParams(routerUrl, jsonObject.getString("paramsData"));
            } else {
                AppRouter.route(routerUrl);
            }
        }
        if (null != callbackName && null != webView)
            webView.loadUrl("javascript:" + callbackName + "()");
    }


    /**
     * Must run before setupWebView, which uses webView, titleText and closeButton and loads
     * pageUrl.
     */
    public final void initViews() {
        webView = findViewById(R.id.web_view);
        backButton = (ImageView) findViewById(R.id.back_button);
        shareButton = findViewById(R.id.share_button);
        titleText = findViewById(R.id.title_text);
        closeButton = findViewById(R.id.close_button);
        navBar = findViewById(R.id.nav_bar);

        // Placeholder title; onReceivedTitle replaces it with the page title once one arrives.
        titleText.setText("示例TV");

        // An empty or missing path keeps pageUrl at "".
        if (null != getIntent().getExtras()) {
            if (!TextUtils.isEmpty(getIntent().getExtras().getString("path"))) {
                pageUrl = getIntent().getExtras().getString("path");
            }

            //是否显示分享按钮;
            if (getIntent().hasExtra("share_show")) {
                // The default true only matters when the extra exists, so an absent extra keeps
                // the button hidden.
                if (getIntent().getBooleanExtra("share_show", true)) {
                    shareShowFlag = "1";
                } else {
                    shareShowFlag = "0";
                }
            }
        }

        //是否隐藏导航条;
        boolean hideNav = false;
        // Scans the raw query for hideNav. For "a=1&hideNav=true", the pairs are [a,1] and
        // [hideNav,true], so hideNav becomes true. Pieces without exactly one '=' are skipped, a
        // later hideNav wins, and Boolean.parseBoolean treats anything except "true" (in any case)
        // as false.
        if (!TextUtils.isEmpty(pageUrl)) {
            Uri uri = Uri.parse(pageUrl);
            String encodedQuery = uri.getEncodedQuery();
            if (!TextUtils.isEmpty(encodedQuery)) {
                String[] paramList = encodedQuery.split("&");
                for (String param : paramList) {
                    String[] pair = param.split("=");
                    if (pair.length == 2) {
                        if (TextUtils.equals(pair[0], "hideNav")) {
                            hideNav = Boolean.parseBoolean(pair[1]);
                        }
                    }
                }
            }
        }

        if (hideNav) {
            navBar.setVisibility(View.GONE);
        } else {
            navBar.setVisibility(View.VISIBLE);
        }

        if (TextUtils.equals("0", shareShowFlag)) { //不显示
            shareButton.setVisibility(View.GONE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
        }

        // Back walks WebView history before closing, close always finishes, and share uses data
        // set by shareInit.
        backButton.setOnClickListener(this::onBackClicked);
        closeButton.setOnClickListener(this::onCloseClicked);
        shareButton.setOnClickListener(this::onShareClicked);
    }

    private void onBackClicked(View view) {
        // Closes the activity only when the WebView has no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void onShareClicked(View view) {
        // Shows a loading toast until the page has sent shareInit.
        if (shareHelper == null) {
            ToastUtil.showStringToast("数据加载中···");
        } else {
            //开始分享
            shareHelper.setPlatformActionListener(this::onShareResult);
            shareHelper.share(this);
        }
    }

    /**
     * Needs a successful share and a callback name stored by shareInit; otherwise nothing is sent.
     */
    private void onShareResult(OpenResponse shareResult) {
        if (shareResult.action == OpenRequest.ACTION_SHARE &&
                shareResult.result == 1
                && jsCallbackName != null) {
            if (null != webView)
                webView.loadUrl("javascript:" + jsCallbackName + "()");
        }
    }

    /**
     * Configures the WebView, registers this activity as the JS interface, wires the chrome and
     * page clients, and finally loads pageUrl.
     */
    public final void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        //设置支持JS脚本
        webSettings.setJavaScriptEnabled(true);
        //取消图片屏蔽
        webView.getSettings().setBlockNetworkImage(false);
        // Appends a tablet or phone app marker plus AppInfo.appVersion to the default user agent,
        // so pages can detect the native host.
        String ua = webSettings.getUserAgentString() + (ScreenUtil.isTablet() ? " MaijiTVHDApp/" + AppInfo.appVersion : " MaijiTVApp/" + AppInfo.appVersion);
        Logger.debug(ua);

        //设置UA
        webSettings.setUserAgentString(ua);

        //设置是否将整个web页面全部显示
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);

        //设置是否支持缩放
        webSettings.setSupportZoom(false);
        //是否显示缩放按钮
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);

        // 缓存模式如下：
        // LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        // LOAD_DEFAULT: (默认)根据cache-control决定是否从网络上取数据。
        // LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        // LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // SINGLE_COLUMN layout together with overview mode and no wide viewport fits content to
        // the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setLoadWithOverviewMode(true);

        //设置支持webview的文件操作
        webSettings.setAllowFileAccess(true);
        //允许js弹出window
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //是否自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        //打开本地缓存
        webSettings.setAppCacheEnabled(true);

        //拿到缓存地址
        String cacheDirPath = this.getCacheDir().getAbsolutePath() + "/.WebCache";
        // The app cache is kept in a hidden .WebCache folder under the app's cache directory.
        webSettings.setAppCachePath(cacheDirPath);

        // Mixed-content mode exists only from Lollipop on, so the call is guarded by the SDK
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //混合内容兼容模式
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setHorizontalScrollbarOverlay(false);

        //供JS调用app
        webView.addJavascriptInterface(this, "MaijimengApp");
        //cookie同步，清除会话cookie
        CookieSyncManager.createInstance(this);
        // Session cookies, the WebView cache and history are cleared before the first load. Each
        // launch therefore starts without session cookies or cached pages, while persistent
        // cookies are kept.
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        webView.clearCache(true);
        webView.clearHistory();

        // Handles titles, file uploads, fullscreen video and the video poster for the page.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            //标题返回
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Null or empty titles are ignored, so the previous title stays on screen.
                if (null != title && !title.equals("")) {
                    titleText.setText(title);
                }
            }

            public final void openFileChooser(ValueCallback<Uri[]> uploadMsg, String acceptType) {
                fileCallbackMulti = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                if (acceptType.length() > 0) {
                    if (acceptType.contains("image")) {
                        i.setType("image/*");
                    } else if (acceptType.contains("video")) {
                        i.setType("video/*");
                    } else {
                        i.setType("*/*");
                    }
                } else {
                    i.setType("*/*");
                }
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "文件选择");
                startActivityForResult(chooserIntent, requestCodeFileChooserMulti);
            }

            //Android 5.0+
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                // Only the first accept type is used; an empty array gives "". Returning true
                // tells the WebView the app will answer filePathCallback.
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                for (String acceptType : acceptTypes) {
                    Log.d(TAG, "acceptTypes=" + acceptType);
                }

                openFileChooser(filePathCallback,
                        acceptTypes.length > 0 ? acceptTypes[0] : "");
                return true;
            }

            //全屏
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The WebView hands over its fullscreen view, usually video, which is placed over
                // the whole window.
                enterFullscreen(view, callback);

            }

            //退出全屏
            @Override
            public void onHideCustomView() {
                // Undoes enterFullscreen when the WebView ends fullscreen.
                exitFullscreen();

            }

            //默认视频背景图像
            @Nullable
            @Override
            public Bitmap getDefaultVideoPoster() {
                // A blank 1×1 bitmap is used as the video poster instead of the WebView's default.
                return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }

            @Override
            public View getVideoLoadingProgressView() {
                return super.getVideoLoadingProgressView();
            }

        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Updated on every page start, so Bridge's isAppPage checks follow the page the
                // user actually navigated to.
                loadedUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The close button appears only once there is history to go back through;
                // otherwise back already closes the activity.
                if (view.canGoBack()) {
                    closeButton.setVisibility(View.VISIBLE);
                } else {
                    closeButton.setVisibility(View.GONE);
                }

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // The load is cancelled on any certificate error.
                handler.cancel();
            }
        });
        // loadedUrl is set before the load so that Bridge calls made before onPageStarted still
        // check the right URL.
        loadedUrl = ServerConfig.resolve(pageUrl);
        webView.loadUrl(loadedUrl);

    }

    /**
     * Wraps the view in a TouchBlockLayout added to the decor view, so it covers the whole window,
     * then sets the fullscreen window flag.
     */
    public final void enterFullscreen(View view, WebChromeClient.CustomViewCallback callback) {
        //拿到根布局;
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        fullscreenContainer = new TouchBlockLayout(this);
        fullscreenContainer.addView(view, params);
        decorView.addView(fullscreenContainer, params);
        //设置全屏;
        setFullscreenFlag(false);
        fullscreenCallback = callback;
    }

    /**
     * Restores the window flag, removes the container and then tells the WebView through the
     * stored callback.
     */
    public final void exitFullscreen() {
        //设置非全屏;
        setFullscreenFlag(true);
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        decorView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        if (null != fullscreenCallback) {
            fullscreenCallback.onCustomViewHidden();
        }

    }

    /**
     * Passing true writes 0 under the FLAG_FULLSCREEN mask and clears the flag; passing false sets
     * it. true therefore leaves fullscreen.
     */
    public final void setFullscreenFlag(boolean on) {
        int newSystemUiVisibility = on ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(newSystemUiVisibility, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The status bar is set up first, then views are bound before setupWebView uses them.
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.makeTransparent(this);
        initViews();
        setupWebView();
    }

    @Override
    public void onBackPressedSupport() {
        // Same history-first behaviour as the back button, plus a slide-out exit animation.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            this.finish();
            overridePendingTransition(R.anim.fake_alpha_0, R.anim.fade_out_x_right);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the two file-chooser request codes are handled here.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == requestCodeFileChooser) {
            onFileChooserResult(data, resultCode);
        } else if (requestCode == requestCodeFileChooserMulti) {
            onMultiFileChooserResult(data, resultCode);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_bridge;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onShakeEvent only receives events
        // while the activity exists.
        EventBus.getDefault().register(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed before stop, so stopping does not push a result into a page that
        // is being destroyed.
        if (null != audioRecorder) {
            //页面被销毁的时候需要停止录音，并且不回调;
            audioRecorder.setRecordResultListener(null);
            audioRecorder.stop();
            audioRecorder = null;
        }
        EventBus.getDefault().unregister(this);
        //销毁webView;
        if (null != webView) {
            // The WebView loads a blank page, is detached from its parent and only then destroyed,
            // and the field is set to null for the callbacks' null checks.
            webView.loadUrl("about:blank");
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops a recording or paused session when the activity leaves the foreground.
        // recordSaveEnabled is not cleared here, unlike in startRecording.
        if (null != audioRecorder) {
            RecordHelper.RecordState state = audioRecorder.getState();
            if (state == RecordHelper.RecordState.RECORDING || state == RecordHelper.RecordState.PAUSE) {
                audioRecorder.stop();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onFileChooserResult(Intent intent, int resultCode) {
        // A cancelled result or a null intent delivers null. The callback is cleared so it is
        // answered only once.
        if (fileCallback == null)
            return;
        Uri result = null;
        if (intent != null && resultCode == RESULT_OK)
            result = intent.getData();
        fileCallback.onReceiveValue(result);
        fileCallback = null;
    }

    public void onMultiFileChooserResult(Intent intent, int resultCode) {
        // Always delivers an array: one Uri on success, or an empty array on cancel. Only
        // intent.getData() is read, so at most one Uri is returned.
        if (fileCallbackMulti == null)
            return;
        Uri result = null;
        if (intent != null && resultCode == RESULT_OK)
            result = intent.getData();
        if (result != null) {
            fileCallbackMulti.onReceiveValue(new Uri[]{result});
        } else {
            fileCallbackMulti.onReceiveValue(new Uri[0]);
        }
        fileCallbackMulti = null;
    }


    /**
     * Posts {"couponId":...} as JSON. On success the server's stateInfo, when non-empty, is shown
     * as a toast; errors are silent.
     */
    public final void obtainCoupon(String couponId) {
        Map<String, String> map = new HashMap<>();
        map.put("couponId", couponId);
        String params = ApiUrls.toJsonString(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        addCallback(RetrofitClient.getInstance().getApiService().obtianCouPon(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<ObtainCouponBean>>() {
                    @Override
                    public void onResponse(HttpResponse<ObtainCouponBean> response) {
                        Logger.debug(response.toString());
                    }

                    @Override
                    public void onSuccess(HttpResponse<ObtainCouponBean> response) {
                        if (!TextUtils.isEmpty(response.getBody().stateInfo)) {
                            ToastUtil.show(PublicBridgeActivity.this, response.getBody().stateInfo);
                        }
                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    /**
     * Records straight away when permissions are already granted; otherwise it asks first and
     * reports a status-0 message to the page if the user denies.
     */
    public final void checkPermissionAndRecord(JSONObject data, String callback) {
        if (PermissionUtils.isGranted(audioPermissions)) {
            startRecording(data, callback);
        } else {
            PermissionUtils.permission(audioPermissions)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            startRecording(data, callback);
                        }

                        @Override
                        public void onDenied() {
                            sendRecordResultToJs("请开启录音权限", 0, callback);
                        }
                    }).request();
        }
    }

    /**
     * Creates and configures the shared recorder once, with the H5 record directory and the result
     * listener. A new session starts only from IDLE or FINISH; a busy recorder is stopped quietly
     * and the call retried 500 ms later.
     */
    public final void startRecording(JSONObject data, String callback) {
        if (audioRecorder == null) {
            // mkdirs creates any missing parent folders of the record directory.
            File dir = new File(StoragePaths.h5RecordDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            audioRecorder = RecordManager.getInstance();
            audioRecorder.changeRecordDir(new File(StoragePaths.h5RecordDir).getAbsolutePath());

            // Every finished recording goes through onRecordFileReady, which honours
            // recordSaveEnabled.
            audioRecorder.setRecordResultListener(file -> {
                onRecordFileReady(file);
            });
        }

        if (audioRecorder != null) {
            // Format, channel, encoding and sample rate are applied only to a recorder that is not
            // mid-session.
            if (audioRecorder.getState() == RecordHelper.RecordState.IDLE
                    || audioRecorder.getState() == RecordHelper.RecordState.FINISH) {
                // The match is case-sensitive, so "WAV" or a missing format falls back to MP3.
                String format = data.getString("format");
                if ("mp3".equals(format)) {
                    audioRecorder.changeFormat(RecordConfig.RecordFormat.MP3);
                } else if ("wav".equals(format)) {
                    audioRecorder.changeFormat(RecordConfig.RecordFormat.WAV);
                } else if ("pcm".equals(format)) {
                    audioRecorder.changeFormat(RecordConfig.RecordFormat.PCM);
                } else {
                    audioRecorder.changeFormat(RecordConfig.RecordFormat.MP3);
                }
                //输入声道
                int channelConfig = data.getIntValue("channelConfig");
                // 2 selects stereo; 1, 0 (missing) and any other value select mono.
                if (channelConfig == 1) {
                    audioRecorder.changeRecordConfig(audioRecorder.getRecordConfig().setChannelConfig(AudioFormat.CHANNEL_IN_MONO));
                } else if (channelConfig == 2) {
                    audioRecorder.changeRecordConfig(audioRecorder.getRecordConfig().setChannelConfig(AudioFormat.CHANNEL_IN_STEREO));
                } else {
                    audioRecorder.changeRecordConfig(audioRecorder.getRecordConfig().setChannelConfig(AudioFormat.CHANNEL_IN_MONO));
                }

                int encodingConfig = data.getIntValue("encodingConfig");
                // 8 selects 8-bit PCM; any other value, including missing, selects 16-bit.
                if (encodingConfig == 8) {
                    audioRecorder.changeRecordConfig(audioRecorder.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_8BIT));
                } else if (encodingConfig == 16) {
                    audioRecorder.changeRecordConfig(audioRecorder.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
                } else {
                    audioRecorder.changeRecordConfig(audioRecorder.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
                }

                int sampleRate = data.getIntValue("sampleRate");
                // Zero, negative or missing values use 16000 Hz; for example 44100 is used as
                // given.
                if (sampleRate <= 0) {
                    audioRecorder.changeRecordConfig(audioRecorder.getRecordConfig().setSampleRate(16000));
                } else {
                    audioRecorder.changeRecordConfig(audioRecorder.getRecordConfig().setSampleRate(sampleRate));
                }
                audioRecorder.start();
                // Status 1 is reported right after start(), before any audio is saved.
                sendRecordResultToJs("", 1, callback);
            } else {
                // Clearing recordSaveEnabled makes onRecordFileReady drop the result of this stop,
                // so the page does not get a stale file.
                if (audioRecorder.getState() == RecordHelper.RecordState.RECORDING
                        || audioRecorder.getState() == RecordHelper.RecordState.PAUSE) {
                    //停止导致的回调，不响应;
                    recordSaveEnabled = false;
                    audioRecorder.stop();
                }

                // Retries on the UI thread after 500 ms and keeps retrying until the recorder
                // reports IDLE or FINISH.
                webView.postDelayed(() -> retryRecordAudio(data, callback), 500);
            }

        } else {
            sendRecordResultToJs("录音初始化失败", 0, callback);
        }
    }

    /**
     * Posts to the UI thread because permission callbacks may call this from elsewhere, and
     * loadUrl must run on the UI thread.
     */
    public final void sendRecordResultToJs(String data, int status, String callback) {
        runOnUiThread(() -> sendRecordStatusToJs(data, status, callback));
    }

    private void sendRecordStatusToJs(String data, int status, String callback) {
        JSONObject record = new JSONObject();
        record.put("msg", data);
        record.put("status", status);
        // Calls the callback with quoted JSON, for example cb('{"msg":"","status":1}').
        webView.loadUrl("javascript:" + callback + "('" + record.toJSONString() + "')");
    }


    /**
     * Called by the delayed retry in startRecording to try the start again.
     */
    private void retryRecordAudio(JSONObject data, String callback) {
        startRecording(data, callback);
    }

    /**
     * Pausing applies only to an active recording; other states are left alone.
     */
    public final void pauseRecordingIfRunning() {
        if (null != audioRecorder) {
            if (audioRecorder.getState() == RecordHelper.RecordState.RECORDING) {
                audioRecorder.pause();
            }
        }
    }

    /**
     * Resuming applies only to a paused session.
     */
    public final void resumeRecordingIfPaused() {
        if (null != audioRecorder) {
            if (audioRecorder.getState() == RecordHelper.RecordState.PAUSE) {
                audioRecorder.resume();
            }
        }
    }

    private void onRecordFileReady(File file) {
        // Consumes one suppression set by startRecording and re-arms delivery for the next result.
        if (!recordSaveEnabled) {
            recordSaveEnabled = true;
            return;
        }
        // A missing or null file is reported to the page as an empty url with status 0.
        if (file != null && file.exists()) {
            onRecordFileSaved(file.getAbsolutePath());
        } else {
            sendEmptyRecordResult("", 0);
        }
    }

    public final void onRecordFileSaved(String path) {

    }

    /**
     * Stopping a running or paused session leads to a result through the recorder listener. If
     * nothing is running, the page gets an empty status-0 result at once.
     */
    public final void stopOrFinishRecording() {
        if (null != audioRecorder && (audioRecorder.getState() == RecordHelper.RecordState.RECORDING
                || audioRecorder.getState() == RecordHelper.RecordState.PAUSE)) {

            audioRecorder.stop();
        } else {
            sendEmptyRecordResult("", 0);
        }

    }

    /**
     * Posts to the UI thread because recorder callbacks may arrive on other threads.
     */
    public final void sendEmptyRecordResult(String path, int status) {
        runOnUiThread(() -> sendRecordDataToApp(path, status));
    }

    private void sendRecordDataToApp(String path, int status) {
        // Builds {"type":"RecordAudio","data":{"url":path,"status":status}} and sends it to the
        // page's listener.
        JSONObject result = new JSONObject();
        result.put("type", "RecordAudio");
        JSONObject data = new JSONObject();
        data.put("url", path);
        data.put("status", status);
        result.put("data", data);
        sendDataToWeb(result.toJSONString());
    }

    /**
     * Expects a data URL and decodes the part after the first comma, for example the "XXXX" in
     * "data:image/png;base64,XXXX". Input without a comma or with bad base64 throws, is caught,
     * and returns null, which saveBitmapToAlbum reports as a failed save.
     */
    public final Bitmap decodeBase64Image(String base64) {
        Bitmap bitmap = null;
        try {
            String substring = base64.split(",")[1];
            byte[] decode = Base64.decode(substring, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * data is inserted unquoted as the argument, so it must be a JS expression such as a JSON
     * object. The "listener && listener(...)" guard makes this a no-op when the page has not
     * defined the listener.
     */
    public final void sendDataToWeb(String data) {
        if (null != webView) {
            webView.loadUrl(String
                    .format("javascript:" +
                            "Maiji.AppEvent.ListenerList.sendDataToWeb&&" +
                            "Maiji.AppEvent.ListenerList.sendDataToWeb(%s)", data));
        }
    }

    /**
     * The user's sheet choice is passed straight on as cashType.
     */
    private void requestPayment(String orderId, String cashType) {
        requestCoursePay(orderId, cashType);
    }

    /**
     * Posts orderId and cashType as JSON. On success the returned orderInfo goes to startAppPay;
     * errors are silent.
     */
    public final void requestCoursePay(String orderId, String cashType) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("cashType", cashType);
        String params = ApiUrls.toJsonString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        addCallback(RetrofitClient.getInstance().getApiService().coursePay(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<PayBean>>() {
                    @Override
                    public void onResponse(HttpResponse<PayBean> response) {

                    }

                    @Override
                    public void onSuccess(HttpResponse<PayBean> response) {
                        PayBean body = response.getBody();
                        startAppPay(body.orderInfo, cashType);
                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    /**
     * Selects platform code 105 when cashType is "ALIPAY" and 102 for every other value, then
     * starts payment. The outcome is shown by onPayResult.
     */
    public final void startAppPay(String order, String cashType) {
        OpenRequest payManager = new OpenRequest();
        payManager.setOrderInfo(order);
        payManager.setPlatformActionListener(payResult ->
                onPayResult(payResult));
        if (TextUtils.equals(cashType, "ALIPAY")) {
            payManager.setPlatform(105);
        } else {
            payManager.setPlatform(102);
        }

        payManager.pay(this);
    }

    private void onPayResult(OpenResponse payResult) {
        // Only action 202 with result 1 counts as success; every other outcome, including
        // cancellation, shows the failure toast.
        if (payResult.action == 202 &&
                payResult.result == 1) {
            ToastUtil.show(this, "支付成功");
        } else {
            ToastUtil.show(this, "支付失败");
        }
    }

    public final void downloadImage(String imgUrl) {
        // Uses a new OkHttpClient per call. The callbacks run on OkHttp's worker thread, so
        // saveBitmapToAlbum posts its toasts to the UI thread.
        Request request = new Request.Builder().url(imgUrl).build();
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(() -> Toast.makeText(PublicBridgeActivity.this, "保存失败", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is decoded as an image. If it does not decode, the bitmap is null and
                // saveBitmapToAlbum shows the failure toast.
                InputStream inputStream = response.body().byteStream();
                //获取bitmap图片
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                saveBitmapToAlbum(bitmap);
            }
        });
    }

    public final void saveBitmapToAlbum(Bitmap bitmap) {
        // A null bitmap from a failed decode or download ends here with a failure toast.
        if (bitmap == null) {
            runOnUiThread(() -> Toast.makeText(PublicBridgeActivity.this, "保存失败", Toast.LENGTH_SHORT).show());
            return;
        }
        // Saves into the Camera folder under StoragePaths.dcimDir; mkdir creates only that last
        // folder, not missing parents.
        String fileName = StoragePaths.dcimDir + File.separator + "Camera";
        File dir = new File(fileName);
        if (!dir.exists()) {
            dir.mkdir();
        }
        // The file is named after the current time in milliseconds, as <millis>.jpg.
        long currentTime = System.currentTimeMillis();
        fileName = currentTime + ".jpg";
        File file = new File(dir, fileName);
        try {
            //文件输出流
            FileOutputStream fos = new FileOutputStream(file);
            //通过compress方法保存为jpg图片
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            //通知图库更新
            Uri uri = Uri.fromFile(file);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(PublicBridgeActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (IOException e) {
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(PublicBridgeActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Black fullscreen container whose onTouchEvent always returns true, so touches its child does
     * not handle are consumed here and never reach the page underneath.
     */
    public static class TouchBlockLayout extends FrameLayout {
        public TouchBlockLayout(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

}
