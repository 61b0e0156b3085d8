/*
 * Shows an image-and-text live event: it loads the event header by id, then fills a list of items
 * from a paged endpoint keyed by item timestamps. loadData must succeed before scheduleRefresh
 * starts a one-minute Timer, whose first tick loads the latest page and whose later ticks fetch
 * items newer than the list's first entry. Pull to refresh and the adapter's load-more path reuse
 * requestList, which uses direction and loadType to decide where results go and which indicator to
 * finish. The adapter's data list is shared state: index 0 holds the newest item, and its
 * timestamp is the cursor for newer requests. Share clicks, image previews and page open and exit
 * are reported to analytics.
 */
package com.telvario.magic.live2.ui.imgtxt;

import app.image.ImageLoader2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.magee.preview.PreviewActivity;
import com.telvario.magee.preview.PreviewInfo;
import com.luck.picture.lib.config.PictureMimeType;
import com.telvario.magic.live2.R;
import com.telvario.magic.live2.entity.ImgTxtLiveBean;
import com.telvario.magic.live2.entity.ImgTxtLiveInfoBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util2.AnalyticsEvent;
import app.util2.ToastUtil;
import app.util2.ViewFactory;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.share.OpenRequest;
import app.share.OpenResponse;

import http.HttpCallback;
import network.ErrorAwareObserver;
import network.JsonRequestBuilder;

import api.HttpApi;
import helper.CollectionUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

@Route(path = "/live/imgTextLive")
public class ImgTxtLiveActivity extends BaseViewActivity {
    /**
     * Event id from the "id" intent extra; it is sent with the header request and with every list
     * request.
     */
    @Autowired(name = "id")
    public String eventId;
    /**
     * Polling timer created by scheduleRefresh; it is cancelled and cleared both when rescheduled
     * and in onDestroy, so only one runs at a time.
     */
    public Timer refreshTimer;
    public AppBarLayout appBarLayout;
    public ImageView topImage, bottomImage,shareImage;
    public ImgTxtLiveAdapter adapter;
    public RecyclerView recyclerView;
    public ImageView noticeImage;
    public SmartRefreshLayout refreshLayout2;
    /**
     * Time of the previous title bar tap in milliseconds, or -1 before the first tap.
     */
    public long lastTapTime = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_img_txt_live;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        AnalyticsEvent.create().setPage("GraphicLivePage").sendOpenPage();
        appBarLayout = findViewById(R.id.app_bar);
        topImage = findViewById(R.id.iv_top);
        bottomImage = findViewById(R.id.iv_bottom);
        refreshLayout2 = findViewById(R.id.srl);
        // Load more at the bottom goes through the adapter's own listener below, so the refresh
        // layout handles pull down only.
        refreshLayout2.setEnableLoadMore(false);
        refreshLayout2.setOnRefreshListener(refreshLayout -> refreshData(refreshLayout));
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ImgTxtLiveAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setLoadMoreView(new LoadMoreView());
        // Fires when the list nears its end and asks for items older than the last content item.
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        adapter.setOnImageClickListener(this::previewPicture);
        recyclerView.setAdapter(adapter);
        titleBarView.setOnClickListener(this::onTopClick);
        noticeImage = findViewById(R.id.iv_notice);
        noticeImage.setOnClickListener(this::hideNotice);
        // When scrolling stops with the list at its very top, the new items are already visible,
        // so the new-content notice is hidden.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
                    if (noticeImage.getVisibility() == View.VISIBLE) {
                        noticeImage.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void loadData() {
        final RequestBody requestBody = new JsonRequestBuilder()
                .put("eventId", eventId)
                .build();
        // Any failure, or a success with no body, shows the same toast and closes the page,
        // because nothing can be shown without the header.
        addCallback(HttpApi.json().post(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<ImgTxtLiveInfoBean>>() {
                    @Override
                    public void onFailure(HttpResponse<ImgTxtLiveInfoBean> result) {
                        ToastUtil.show(ImgTxtLiveActivity.this, "未获取到直播信息");
                        finish();
                    }

                    @Override
                    public void onSuccess(HttpResponse<ImgTxtLiveInfoBean> result) {
                        if (result != null && result.getBody() != null) {
                            // The header is bound before polling starts, and scheduleRefresh also
                            // empties the list so it is filled only by this event's requests.
                            bindInfo(result.getBody());
                            scheduleRefresh();
                        } else {
                            ToastUtil.show(ImgTxtLiveActivity.this, "未获取到直播信息");
                            finish();
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtil.show(ImgTxtLiveActivity.this, "未获取到直播信息");
                        finish();
                    }
                }));
    }

    /**
     * Restarts polling from an empty list; any earlier timer is cancelled first so two timers
     * never add the same pages.
     */
    public final void scheduleRefresh() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        adapter.setNewData(new ArrayList<>());
        refreshTimer = new Timer();
        // Poll for new items every minute
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The run at delay 0 sees an empty list and asks for the latest page of older
                // items with no timestamp; later runs ask for items newer than the entry at index
                // 0. Example: a top item with timestamp 1700 gives requestList(1, 1700, 1).
                long firstTimestamp = -1;
                if (adapter.getData().size() > 0) {
                    final ImgTxtLiveBean imgTxtLiveBean = adapter.getData().get(0);
                    firstTimestamp = imgTxtLiveBean.timestamp;
                }
                if (firstTimestamp == -1) {
                    requestList(2, firstTimestamp, 1);
                } else {
                    requestList(1, firstTimestamp, 1);
                }
            }
        }, 0, 60 * 1000);
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder configBuilder) {
        configBuilder.setImmersive(true).setFitsSystemWindows(true);
    }

    /**
     * Builds a web page share from the header's share fields and opens the share flow; the chosen
     * platform is passed to reportShare.
     */
    private void shareLive(ImgTxtLiveInfoBean imgTxtLiveInfoBean, View v) {
        final OpenRequest shareRequest = new OpenRequest();
        shareRequest.setUrl(imgTxtLiveInfoBean.shareUrl);
        shareRequest.setTitle(imgTxtLiveInfoBean.shareTitle);
        shareRequest.setDesc(imgTxtLiveInfoBean.shareSubtitle);
        shareRequest.setImageUrl(imgTxtLiveInfoBean.shareImg);
        shareRequest.setShareType(OpenRequest.TYPE_WEBPAGE);
        shareRequest.share(ImgTxtLiveActivity.this);
        shareRequest.setPlatformActionListener(ImgTxtLiveActivity::reportShare);
    }

    /**
     * Maps the QQ, WX, FRIENDS and WEIBO platforms to tracking labels. Any other platform reports
     * an empty label.
     */
    public static void reportShare(OpenResponse shareResult) {
        String channel = "";
        if (shareResult.platform == OpenRequest.QQ) {
            channel = "qq";
        } else if (shareResult.platform == OpenRequest.WX) {
            channel = "wechat";
        } else if (shareResult.platform == OpenRequest.FRIENDS) {
            channel = "friendsCircle";
        } else if (shareResult.platform == OpenRequest.WEIBO) {
            channel = "Weibo";
        }
        AnalyticsEvent.create().setPage("GraphicLivePage").setArea("share").setTarget(channel).sendClick();
    }

    /**
     * Uses the same cursor choice as the timer but with loadType 2, so the refresh indicator is
     * closed when the request ends.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        long firstTimestamp = -1;
        if (adapter.getData().size() > 0) {
            final ImgTxtLiveBean imgTxtLiveBean = adapter.getData().get(0);
            firstTimestamp = imgTxtLiveBean.timestamp;
        }
        if (firstTimestamp == -1) {
            requestList(2, firstTimestamp, 2);
        } else {
            requestList(1, firstTimestamp, 2);
        }
    }

    /**
     * Walks back from the end of the list to the last item whose adType counts as content and uses
     * its timestamp as the cursor for older items; other items are skipped, and if none qualify no
     * request is made.
     */
    private void loadMore() {
        for (int i = adapter.getData().size() - 1; i >= 0; i--) {
            if (CollectionUtils.isContentType(adapter.getData().get(i).adType)) {
                requestList(2, adapter.getData().get(i).timestamp, 3);
                break;
            }
        }
    }

    // direction: 1 newer items, 2 older items; loadType: 1 timer, 2 pull to refresh, 3 load more
    public final void requestList(int direction, long lastLiveIMItem, int loadType) {
        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("position", "LiveContent");
        paramMap.put("eventId", eventId);
        paramMap.put("areaId", "");
        // A pageSize of 15 matches the size checked below to detect the last page of older items.
        paramMap.put("pageSize", "15");
        paramMap.put("direction", direction + "");
        // -1 means no cursor, so the request then carries no timeStamp parameter.
        if (lastLiveIMItem != -1) {
            paramMap.put("timeStamp", lastLiveIMItem + "");
        }
        addCallback(HttpApi.form().get(paramMap)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ErrorAwareObserver<HttpResponse<List<ImgTxtLiveBean>>>() {
                    @Override
                    public void onFailure(@Nullable String code, @Nullable String message) {
                        // Only the indicator that started this request is closed; a timer failure
                        // changes nothing on screen.
                        if (loadType == 2) {
                            refreshLayout2.finishRefresh(true);
                        }
                        if (loadType == 3) {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onSuccess(@Nullable HttpResponse<List<ImgTxtLiveBean>> response, @Nullable String message) {
                        if (loadType == 2) {
                            refreshLayout2.finishRefresh(true);
                        }
                        // A null response or body ends a load more as failed and otherwise leaves
                        // the list as it is.
                        List<ImgTxtLiveBean> body = response == null ? null : response.getBody();
                        if (body == null) {
                            if (loadType == 3) {
                                adapter.loadMoreFail();
                            }
                            return;
                        }
                        // An empty page changes no data; the list is only redrawn.
                        if (body.size() == 0) {
                            adapter.notifyDataSetChanged();
                        } else {
                            // Older pages, and any page that reaches an empty list, are appended
                            // at the end; newer pages go to the front.
                            if (direction == 2 || adapter.getData().size() == 0) {
                                adapter.addDataSafe(body);
                            } else {
                                // Whether the list was at its top is read before inserting, since
                                // the insert would change the answer.
                                boolean isAtTop = false;
                                if (loadType == 1 || loadType == 2) {
                                    isAtTop = !recyclerView.canScrollVertically(-1);
                                }
                                adapter.addDataAt(0, body);
                                // At the top the view jumps to show the new items; otherwise a
                                // timer insert shows the notice image instead of moving the user's
                                // position, and a pull to refresh neither scrolls nor shows it.
                                if (isAtTop) {
                                    recyclerView.scrollToPosition(0);
                                } else {
                                    if (loadType == 1) {
                                        noticeImage.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                        // For older pages, fewer than 15 items marks the end of the list, and a
                        // full page closes the load more spinner only when load more started it.
                        // Example: 9 items calls loadMoreEnd, while 15 items from the first timer
                        // run changes no load more state.
                        if (direction == 2) {
                            if (body.size() < 15) {
                                adapter.loadMoreEnd(true);
                            } else {
                                if (loadType == 3)
                                    adapter.loadMoreComplete();
                            }
                        }
                    }
                })
        );
    }

    public final void bindInfo(ImgTxtLiveInfoBean body) {
        // The frame images are set in the load callback; the title, share icon and colours below
        // are set without waiting for it.
        ImageLoader2.loadBitmap(this, body.mainframeImg, new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
                    Bitmap topBitmap, bottomBitmap;
                    if (resource != null) {
                        // Split the main frame image into a top and a bottom part
                        int partHeight = (int) (resource.getHeight() * 0.86f);
                        topBitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), partHeight);
                        bottomBitmap = Bitmap.createBitmap(resource, 0, partHeight + 1, resource.getWidth(), resource.getHeight() - partHeight - 1);
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) topImage.getLayoutParams();
                        layoutParams.dimensionRatio = topBitmap.getWidth() + ":" + topBitmap.getHeight();
                        topImage.setLayoutParams(layoutParams);
                        topImage.setImageBitmap(topBitmap);
                        ConstraintLayout.LayoutParams bottomParams = (ConstraintLayout.LayoutParams) bottomImage.getLayoutParams();
                        bottomParams.dimensionRatio = bottomBitmap.getWidth() + ":" + bottomBitmap.getHeight();
                        bottomImage.setLayoutParams(bottomParams);
                        bottomImage.setImageBitmap(bottomBitmap);
                    }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

        });
            // The header name becomes the title bar text.
            setTitleText(body.name);
        if (!TextUtils.isEmpty(body.shareUrl)) {
            // The share icon exists only when a share URL is given; it starts black and may be
            // retinted below.
            shareImage = ViewFactory.createIconView(this, R.drawable.art_icon_share);
            shareImage.setColorFilter(Color.parseColor("#000000"));
            shareImage.setOnClickListener((View.OnClickListener) v -> {
                shareLive(body, v);
            });
            wrapWithStateView(shareImage);
        }
        if (!TextUtils.isEmpty(body.backgroundColor)) {
            // backgroundColor is a comma-separated list: the first colour sets the page background
            // and navigation bar, and the second sets the back icon, title bar and share icon.
            // Example: "#FFFFFF,#333333" gives a white page with dark title parts. Each entry must
            // be in a format Color.parseColor accepts, or it throws.
            String[] bgColors = body.backgroundColor.split(",");
            if (bgColors != null) {
                if (bgColors.length > 0) {
                    findViewById(R.id.cl_bg).setBackgroundColor(Color.parseColor(bgColors[0]));
                    setNavigationBarColor(Color.parseColor(bgColors[0]));
                }
                if (bgColors.length > 1) {
                    setBackIconRes(Color.parseColor(bgColors[1]));
                    setTitleBarColor(Color.parseColor(bgColors[1]));
                    if (shareImage != null) {
                        shareImage.setColorFilter(Color.parseColor(bgColors[1]));
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops polling so no list request starts after the page is gone.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        AnalyticsEvent.create().setPage("GraphicLivePage").sendExit();
    }

    // A second tap on the title bar within one second scrolls back to the top
    private void onTopClick(View v) {
        final long timeMillis = System.currentTimeMillis();
        // Every tap after the first stores its time, so the check compares only with the tap just
        // before. Example: taps at 0 and 800 ms scroll up, but a third tap at 1900 ms comes 1100
        // ms later and does not.
        if (lastTapTime == -1) {
            lastTapTime = timeMillis;
        } else {
            if (timeMillis - lastTapTime < 1000) {
                recyclerView.scrollToPosition(0);
                // Expanding the app bar as well shows the header above the first item.
                appBarLayout.setExpanded(true, true);
            }
            lastTapTime = timeMillis;
        }
    }

    private void previewPicture(List<String> images, int position) {
        // The tapped image's URL is the analytics target.
        AnalyticsEvent.create().setPage("GraphicLivePage").setArea("pictureView").setTarget(images.get(position)).sendClick();
        ArrayList<PreviewInfo> pictures = new ArrayList<>();
        // Every image is passed with the JPEG type, and the preview opens at the tapped position.
        for (String image : images) {
            pictures.add(new PreviewInfo(PictureMimeType.ofJPEG(), image));
        }
        PreviewActivity.launchPreviewWithTags(this, pictures, position, true, "GraphicLivePage", "pictureDownload");
    }

    /**
     * Callback the adapter uses to report a tapped image, with a list of image URLs and the tapped
     * index.
     */
    public interface OnImageClickListener {
        void onImageClick(List<String> images, int position);
    }

    private void hideNotice(View noticeImage) {
        // The parameter shadows the field, so the field is named explicitly; tapping the notice
        // hides it and scrolls to the newest items.
        this.noticeImage.setVisibility(View.GONE);
        this.recyclerView.scrollToPosition(0);
    }
}
