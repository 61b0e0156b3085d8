/*
 * Shows one teacher's profile: init reads the teacher id, binds the views, then requests the
 * teacher from the art API. On success showTeacher fills in the avatar, name and short text, and
 * renders the rich description by inserting it into an HTML asset template shown in a web view
 * built on first use. A global-layout listener pads a spacer view so that short content still
 * fills the scroll view. The listener is registered in showTeacher, which also marks it with the
 * scroll view's tag, and onDestroy removes it only when that tag is set.
 */
package com.telvario.magic.art.ui.teacher;

import app.image.ImageLoader2;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.util.ScreenUtils;
import app.util.StatusBarUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.CancelAdapterBaseActivity;
import com.telvario.common.view.MyWebView;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.TeacherBean;

import app.util2.ToastUtil;

import api.ArtApiService;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import http.HttpCallback;

/**
 * 老师介绍
 */
@Route(path = "/art/teacher")
public class TeacherIntroductionActivity extends CancelAdapterBaseActivity {

    /**
     * Filled from the "id" extra, both by the ARouter injector and directly in init, so the value
     * is the same whichever runs.
     */
    @Autowired(name = "id")
    public String teacherId;

    public TextView descView;
    public LinearLayout detailContainer;
    public NestedScrollView scrollView;
    public ImageView avatarView;
    public TextView nameView;
    public View spaceView;
    public MyWebView webView;

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // A height of zero means the scroll view or its content is not measured yet, so the
            // spacer is left alone until a later layout pass.
            if (scrollView.getHeight() == 0 || scrollView.getChildAt(0).getHeight() == 0) {
                return;
            }

            // 内容不足一屏时，用占位视图补齐剩余高度
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) spaceView.getLayoutParams();
            // The spacer's current height is subtracted from the child height to get the real
            // content height, so the result stays stable. Example: viewport 1000, content 800,
            // spacer 0 gives 200; on the next pass content is 1000 and spacer 200, so
            // 1000-(1000-200) is again 200. Content taller than the viewport gives a negative
            // value, clamped to 0.
            int deltaValue = scrollView.getHeight() - (scrollView.getChildAt(0).getHeight() - params.height);
            if (deltaValue < 0) {
                deltaValue = 0;
            }
            // Layout params are set only when the height changes, because setLayoutParams requests
            // another layout that fires this listener again; without the check it would loop.
            if (params.height != deltaValue) {
                params.height = deltaValue;
                spaceView.setLayoutParams(params);
            }
        }
    };

    /**
     * Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context such
     * as the Application; activity contexts start it in their own task.
     */
    public static void start(Context context, String teacherId) {
        Intent intent = new Intent(context, TeacherIntroductionActivity.class);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("id", teacherId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.art_activity_teacher_introduction;
    }

    @Override
    public void init(Bundle saveInstanceState) {
        StatusBarUtils.setStatusBarColor(this, "#03C2FE");
        StatusBarUtils.setTransparent(this);
        // Read here as well, so teacherId is set even when the activity is opened through start()
        // rather than through ARouter.
        teacherId = getIntent().getStringExtra("id");
        // Views must be bound before the request, because the callbacks and showTeacher write into
        // these fields.
        initViews();
        requestTeacherInfo();
    }


    /**
     * 获取老师信息
     */
    public final void requestTeacherInfo() {
        // Each of the three callback paths dismisses this loading indicator before showing a
        // result or a toast.
        showLoading();
        Map<String, String> queryMap = new HashMap<>();
        // The id goes in as a one-entry map turned into the request body; a null teacherId is sent
        // as is.
        queryMap.put("id", teacherId);
        addCallback(ArtApiService
                .getInstance()
                .getTeacher(ParameterParser.createRequestBodyFromMap(queryMap))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<TeacherBean>>() {
            @Override
            public void onFailure(HttpResponse<TeacherBean> value) {
                dismissLoading();
                // A server-supplied message is preferred; when the response or its message is
                // empty, a fixed failure text is shown.
                if (value != null && !TextUtils.isEmpty(value.getMsgInfo())) {
                    ToastUtil.show(TeacherIntroductionActivity.this, value.getMsgInfo());
                } else {
                    ToastUtil.show(TeacherIntroductionActivity.this, "获取老师信息失败");
                }
            }

            @Override
            public void onSuccess(HttpResponse<TeacherBean> value) {
                dismissLoading();
                // A response without a body counts as a failure for display purposes, even though
                // it arrived through onSuccess.
                if (value != null && value.getBody() != null) {
                    showTeacher(value.getBody());
                } else if (value != null && !TextUtils.isEmpty(value.getMsgInfo())) {
                    ToastUtil.show(TeacherIntroductionActivity.this, value.getMsgInfo());
                } else {
                    ToastUtil.show(TeacherIntroductionActivity.this, "未获取老师失败");
                }
            }

            @Override
            public void onError() {
                dismissLoading();
                ToastUtil.show(TeacherIntroductionActivity.this, "获取老师信息失败");
            }
        }));
    }

    public final void showTeacher(TeacherBean teacher) {
        if (teacher == null) {
            return;
        }

        // Registered on every successful load; onDestroy relies on the tag set next to know it
        // must be removed.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The tag is used only as a flag that the layout listener was added.
        scrollView.setTag(1);
        ImageLoader2.loadDefault(this, avatarView, teacher.avatar);
        nameView.setText(teacher.name);
        if (TextUtils.isEmpty(teacher.textDetailDesc)) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(teacher.textDetailDesc);
        }
        if (TextUtils.isEmpty(teacher.detailDesc)) {
            detailContainer.setVisibility(View.GONE);
        } else {
            // The web view is created once and reused on later loads, so its settings and the
            // cookie and cache clearing run only the first time.
            if (webView == null) {
                initWebView();
            }
            // The template's {{bodyContent}} placeholder is replaced with the teacher's HTML. If
            // the asset cannot be read, loadAssetHtml returns an error text with no placeholder,
            // and that text is what the web view shows.
            String html = loadAssetHtml("template_art").replace("{{bodyContent}}", teacher.detailDesc);
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            detailContainer.setVisibility(View.VISIBLE);
            // Clearing the container first detaches a reused web view, since addView fails for a
            // view that already has a parent.
            detailContainer.removeAllViews();
            detailContainer.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    public final void initViews() {
        View statusBarImg = findViewById(R.id.status_bar);
        // The placeholder is sized to the system status bar height because init makes the status
        // bar transparent, so the content below starts beneath it.
        LinearLayout.LayoutParams statusBarLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getApplicationContext()));
        statusBarImg.setLayoutParams(statusBarLayoutParams);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        findViewById(R.id.iv_share).setOnClickListener(this::onShareClick);
        avatarView = findViewById(R.id.iv_teacher_img);
        nameView = findViewById(R.id.tv_teacher_name);
        descView = findViewById(R.id.tv_teacher_desc);
        detailContainer = findViewById(R.id.ll_web_view);
        scrollView = findViewById(R.id.scroll_view);
        spaceView = findViewById(R.id.view_space);

    }

    private void onBackClick(View view) {
        finish();
    }

    private void onShareClick(View view) {

    }

    /**
     * Sets up the shared web view for the teacher's HTML: JavaScript, DOM storage and file access
     * are enabled, zoom is disabled, and scroll bars are hidden.
     */
    public final void initWebView() {
        webView = new MyWebView(this);
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);                    //将图片调整到适合webview的大小
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDisplayZoomControls(false);
        // Cached resources are used whenever present, even stale ones; the network is used only on
        // a cache miss.
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setAllowFileAccess(true);                    //设置可以访问文件
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);        //支持通过JS打开新窗口
        mWebSettings.setLoadsImagesAutomatically(true);                        //支持自动加载图片
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setAppCachePath(getCacheDir().getAbsolutePath() + "/.WebCache");

        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);

        // Session cookies, cache and history are cleared each time a web view is built, so every
        // new instance starts empty.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        webView.clearCache(true);
        webView.clearHistory();
    }


    /**
     * get asset html
     */
    public String loadAssetHtml(String url) {
        try {
            // The name passed in gets ".html" appended; for example "template_art" opens
            // template_art.html from the assets.
            InputStream open = getAssets().open(url + ".html");
            int len = open.available();
            byte[] buffer = new byte[len];
            open.read(buffer);
            open.close();
            // The asset is stored Base64-encoded; its bytes are decoded before being read as UTF-8
            // text.
            buffer = Base64.decode(buffer, Base64.DEFAULT);
            String s = new String(buffer, "utf-8");
            return s;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException; callers get this message in place of the template.
        return "读取错误，请检查文件名";
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null tag means showTeacher never ran, so no listener was registered and there is
        // nothing to remove.
        if (scrollView.getTag() != null) {
            scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }
}
