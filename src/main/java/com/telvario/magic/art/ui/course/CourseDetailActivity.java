/*
 * Shows one course: cover, title, prices, sales count, a row of summary labels and an HTML
 * description, with a buy button and a share icon. initView reads the course id, looks up the
 * views and builds a single web view. loadData posts the id, and when a body arrives bindCourse
 * fills those views, so bindCourse relies on initView having run first. The description is merged
 * into a Base64-encoded asset template before the web view loads it. Buying needs a logged-in
 * session and then opens the order screen for the course.
 */
package com.telvario.magic.art.ui.course;

import app.image.ImageLoader2;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.common.view.MyWebView;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.CourseBean;
import com.telvario.magic.art.ui.order.OrderCommitActivity;

import app.util2.ViewFactory;
import app.util2.ToastUtil;

import api.ArtApiService;

import user.UserSession;

import listener.OnViewClickListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.share.OpenRequest;

import http.HttpCallback;

@Route(path = "/art/courseDetail")
public class CourseDetailActivity extends BaseViewActivity {

    /**
     * Set by the injector, read again from the intent in initView, and replaced with the server's
     * id in bindCourse.
     */
    @Autowired(name = "id")
    public String courseId;

    public ImageView coverImage;
    public TextView nameView;
    public TextView recommendView;
    public TextView tagView;
    public TextView priceView;
    public TextView originPriceView;
    public TextView saleNumView;
    public LinearLayout webContainer;

    public View buyLayout;
    public TextView priceView2;
    public TextView originPriceView2;
    public TextView buyButton;

    public LinearLayout summaryContainer;

    /**
     * Builds a webpage-type share request from the course's shareUrl, title, intro and cover and
     * starts sharing with this activity.
     */
    private void shareCourse(CourseBean courseBean, View animView) {
        OpenRequest shareRequest = new OpenRequest();
        shareRequest.setUrl(courseBean.shareUrl);
        shareRequest.setTitle(courseBean.title);
        shareRequest.setDesc(courseBean.intro);
        shareRequest.setImageUrl(courseBean.cover);
        shareRequest.setShareType(OpenRequest.TYPE_WEBPAGE);
        shareRequest.share(this);
    }

    /**
     * An Application context is not an activity, so NEW_TASK is added in that case; the id goes
     * under the key "id", which both the injector and initView read.
     */
    public static void start(Context context, String courseId) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("id", courseId);
        context.startActivity(intent);
    }

    @Override
    public void loadData() {
        showLoading();

        Map param = new HashMap<>();
        param.put("id", courseId);
        // The request body is a single-entry map {"id": courseId}; courseId is null if the intent
        // carried no id.
        addCallback(ArtApiService.getApi().getCourseDetail(ParameterParser.createRequestBodyFromMap(param))
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new HttpCallback<HttpResponse<CourseBean>>() {
                            @Override
                            public void onSuccess(HttpResponse<CourseBean> response) {
                                // setRefreshEnabled runs in every outcome, so refresh becomes
                                // available again whether the call succeeds, fails or errors.
                                setRefreshEnabled();
                                if (response != null && response.getBody() != null) {
                                    bindCourse(response.getBody());
                                } else if (response != null && !TextUtils.isEmpty(response.getMsgInfo())) {
                                    ToastUtil.show(CourseDetailActivity.this,
                                            response.getMsgInfo());
                                } else {
                                    ToastUtil.show(CourseDetailActivity.this, "未获取课程信息");
                                }
                            }

                            @Override
                            public void onFailure(HttpResponse<CourseBean> response) {
                                setRefreshEnabled();
                                if (response != null && !TextUtils.isEmpty(response.getMsgInfo())) {
                                    ToastUtil.show(CourseDetailActivity.this,
                                            response.getMsgInfo());
                                } else {
                                    ToastUtil.show(CourseDetailActivity.this, "获取课程信息失败");
                                }
                            }

                            @Override
                            public void onError() {
                                setRefreshEnabled();
                                ToastUtil.show(CourseDetailActivity.this, "获取课程信息失败");
                            }
                        })
        );
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder configBuilder) {
        configBuilder.showTitleBar(true)
                .showStatusView(true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Reads the same "id" extra that start() writes and the injector reads.
        courseId = getIntent().getStringExtra("id");

        setTitleBarColor(-1);
        setNavigationBarColor(Color.parseColor("#F98037"));

        coverImage = findViewById(R.id.iv_img);
        nameView = findViewById(R.id.tv_name);
        recommendView = findViewById(R.id.tv_rec);
        TextView marketingView = findViewById(R.id.tv_marketing);
        tagView = findViewById(R.id.tv_tag);
        priceView = findViewById(R.id.tv_price);
        originPriceView = findViewById(R.id.tv_ori_price);
        saleNumView = findViewById(R.id.tv_sale_num);
        webContainer = findViewById(R.id.ll_web_view);

        buyLayout = findViewById(R.id.ll_buy);
        priceView2 = findViewById(R.id.tv_price2);
        originPriceView2 = findViewById(R.id.tv_ori_price_2);
        buyButton = findViewById(R.id.tv_buy);

        summaryContainer = findViewById(R.id.ll_summary);

        // The web view is built once here, and every later bindCourse call reuses it.
        initWebView();
    }

    public final void bindCourse(CourseBean courseBean) {
        // Replaced by the id from the server, which the buy button uses as well.
        courseId = courseBean.id;

        findViewById(R.id.cl_course_desc).setVisibility(View.VISIBLE);

        ImageLoader2.loadDefault(this, coverImage, courseBean.cover);
        nameView.setText(courseBean.title);
        tagView.setText(courseBean.courseLabel);
        // An empty or null yearSoldCount hides the sales text instead of showing a blank line.
        if (TextUtils.isEmpty(courseBean.yearSoldCount)) {
            saleNumView.setVisibility(View.GONE);
        } else {
            saleNumView.setVisibility(View.VISIBLE);
            saleNumView.setText(courseBean.yearSoldCount);
        }
        // Both price pairs use the same format: a price of "99" becomes "¥ 99".
        priceView.setText("¥ " + courseBean.price);
        originPriceView.setText("¥ " + courseBean.originPrice);

        buyLayout.setVisibility(View.VISIBLE);
        priceView2.setText("¥ " + courseBean.price);
        originPriceView2.setText("¥ " + courseBean.originPrice);

        // The strike-through flag is ORed into the paint's current flags, so flags already set on
        // the view are kept.
        originPriceView.getPaint().setFlags(originPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        originPriceView2.getPaint().setFlags(originPriceView2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Only the exact string "1" shows the recommend view; null or any other value hides it.
        if ("1".equals(courseBean.recommendFlag)) {
            recommendView.setVisibility(View.VISIBLE);
        } else {
            recommendView.setVisibility(View.GONE);
        }

        buyButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // checkLogin(true) guards the order screen; when it returns false, nothing is
                // started here.
                if (UserSession.checkLogin(true)) {
                    OrderCommitActivity.start(CourseDetailActivity.this, courseBean.id);
                }
            }
        });

        bindSummary(courseBean);

        // webView
        webView.loadDataWithBaseURL(null, readAssetHtml("template_art").replace("{{bodyContent}}", courseBean.detailDesc == null ? "" : courseBean.detailDesc), "text/html", "utf-8", null);
        // The web view keeps its parent between binds, so the container is emptied before the view
        // is added again; adding a view that still has a parent throws IllegalStateException.
        webContainer.removeAllViews();
        webContainer.addView(webView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // 分享图标
        ImageView shareView = ViewFactory.createIconView(this, com.telvario.magic.art.R.drawable.icon_dub2_share);
        // Each bind creates a new share icon, tied to the course bound at that time.
        shareView.setOnClickListener(view -> shareCourse(courseBean, view));
        wrapWithStateView(shareView);
    }

    public final void bindSummary(CourseBean courseBean) {
        // Emptied first so that a repeated bind replaces the row; a null label list leaves it
        // empty.
        summaryContainer.removeAllViews();
        List<CourseBean.CourseLabelBean> courseLabelList = courseBean.courseLabelList;
        if (courseLabelList != null) {
            for (int i = 0; i < courseLabelList.size(); i++) {
                CourseBean.CourseLabelBean courseLabelBean = courseLabelList.get(i);

                // Zero-width spacers with weight 1 share the free width. With fewer than 4 labels,
                // a spacer goes before every item and after the last, so three labels give S I S I
                // S I S with equal margins. With 4 or more, the first item has no leading spacer
                // and none follows the last, so items touch both edges: I S I S I S I.
                if (i != 0 || courseLabelList.size() < 4) {
                    View horizontalSpace = new View(this);
                    LinearLayout.LayoutParams spaceLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    spaceLayoutParams.weight = 1;
                    summaryContainer.addView(horizontalSpace, spaceLayoutParams);
                }

                // Each item shows pic in iv_cover, name in tv_desc and value in tv_name.
                View itemView = LayoutInflater.from(this).inflate(R.layout.art_item_course_detail_summary, null);
                ImageLoader2.loadDefault(this, itemView.findViewById(R.id.iv_cover), courseLabelBean.pic);
                ((TextView) itemView.findViewById(R.id.tv_desc)).setText(courseLabelBean.name);
                ((TextView) itemView.findViewById(R.id.tv_name)).setText(courseLabelBean.value);
                summaryContainer.addView(itemView);

                if (courseLabelList.size() < 4 && i == courseLabelList.size() - 1) {
                    View horizontalSpace = new View(this);
                    LinearLayout.LayoutParams spaceLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    spaceLayoutParams.weight = 1;
                    summaryContainer.addView(horizontalSpace, spaceLayoutParams);

                }
            }
        }

    }

    public MyWebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView() {
        // A single MyWebView instance that bindCourse attaches to webContainer and fills with
        // HTML.
        webView = new MyWebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//设置是否可以与js互动，这是一个很大的安全隐患。
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setSupportZoom(false);// 是否支持缩放
        settings.setBuiltInZoomControls(true);//设置是否显示缩放控制组件
        settings.setDisplayZoomControls(false);//设置是否显示webView缩放按钮
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 优先使用缓存，无缓存时从网络加载

        // 缩放适配
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true); //允许webView从文件系统加载文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//设置Javascript是否可以打开新的窗口
        settings.setLoadsImagesAutomatically(true);//自动加载图片
        settings.setDefaultTextEncodingName("utf-8");// 设置MyWebView的默认编码格式

        settings.setDomStorageEnabled(true); //开启DOM存储
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        // The app cache goes in a .WebCache folder inside the app's own cache directory.
        String appCachePath = getCacheDir().getAbsolutePath() + "/.WebCache";
        settings.setAppCachePath(appCachePath);

        // 隐藏滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);

        // Starts cookie syncing and removes the session cookies held by the app-wide
        // CookieManager.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        //清除网页访问留下的缓存
        //由于内核缓存是全局的因此这个方法不仅仅针对webview而是针对整个应用程序.
        webView.clearCache(true);

        //清除当前webview访问的历史记录
        //只会webview访问历史记录里的所有记录除了当前访问记录
        webView.clearHistory();
    }

    /**
     * Opens fileName plus ".html" from the assets (for example, "template_art" reads
     * template_art.html), treats the bytes as Base64 text and returns the decoded UTF-8 string.
     * The buffer size comes from available() and is filled by a single read. On IOException the
     * returned text is an error message, and bindCourse loads that message in place of the
     * template.
     */
    public String readAssetHtml(String fileName) {
        String content = "";
        try {
            InputStream open = getAssets().open(fileName + ".html");
            int len = open.available();
            byte[] buffer = new byte[len];
            open.read(buffer);
            open.close();
            byte[] decodedBuffer = Base64.decode(buffer, Base64.DEFAULT);
            content = new String(decodedBuffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
            content = "读取错误，请检查文件名";
        }
        return content;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The layout must contain every id looked up in initView and bindCourse, including
     * cl_course_desc, which bindCourse makes visible.
     */
    @Override
    public int getLayoutId() {
        return R.layout.art_activity_course_detail;
    }
}
