/*
 * Runs a long-video detail screen with a player and its layer stack, a video tab and an optional
 * comment tab, danmu, casting, sharing, and VIP or ad unlocks. Loading is a chain of requests.
 * loadVideoDetail fetches the detail, loadPlayUrl then gets a play host, and loadVideoSources gets
 * the sources and gives playerView a built MediaSource, while loadUnlockAd fetches a rewarded ad
 * alongside. Player callbacks, EventBus events and clicks feed back into these methods. Switching
 * video resets the per-video state (colour grant, castPending, badge) and reruns the chain.
 * Progress is saved locally and to the server on finish, on a NameHolder switch and on player
 * event 104.
 */
package com.telvario.play.ui.program;

import listener.CommentCountListener;

import app.util.SpUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import util.AdAvailabilityChecker;
import com.telvario.common.utils.JsonUtils;
import app.util.Logger;
import app.util.StatusBarUtils;
import com.blankj.utilcode.util.ThreadUtils;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.CancelAdapterBaseActivity;
import com.telvario.common.entity.EventMessage;
import com.telvario.common.entity.VipBean;
import com.telvario.common.module.audio.AudioPlayer;
import com.telvario.common.service.VIPModuleService;
import com.telvario.lib_player.danmaku.entity.DanmuItem;
import com.telvario.lib_player.layer.MoreMenuLayer;
import com.telvario.lib_player.player.view.PlayerView;
import com.telvario.lib_player.source.MediaSource;
import com.telvario.lib_player.source.VideoType;
import com.telvario.lib_player.source.PlayScene;
import com.telvario.magic.adv.entity.AdCardsBean;
import com.telvario.open.entity.ShareInfo;
import com.telvario.open.share.base.BaseShareSheet;
import com.telvario.play.R;
import com.telvario.play.entity.ContinueBean;
import com.telvario.play.entity.DanmuCommentBean;
import com.telvario.play.entity.MgtvDisp;
import com.telvario.play.entity.MgtvVideoData;
import com.telvario.play.entity.PlayDomain;
import com.telvario.play.entity.SelectWorksData;
import com.telvario.play.entity.VideoDetailBean;
import com.telvario.play.entity.VideoSource;
import com.telvario.play.net.MgtvObserver;
import com.telvario.play.net.MgtvResponse;
import com.telvario.play.net.MultiRequestVideoInfoTask;
import com.telvario.play.net.PlayApiClient;
import com.telvario.play.ui.cast.CastActivity;
import com.telvario.play.ui.comment.VideoCommentFragment;
import com.telvario.play.ui.danmu.AddDanmuDialog;
import com.telvario.play.widget.BadgeNoticeView;

import app.util2.AnalyticsEvent;
import app.util2.ToastUtil;

import user.UserSession;

import dialog.CommonDialog;

import app.player.layer.AdvOverlay;
import app.player.layer.FullscreenLayer;
import app.player.layer.LockLayer;
import app.player.layer.ControlLayer;
import app.player.layer.PayLayer;
import app.player.layer.GestureOverlay;
import app.player.layer.PlaceholderLayer;
import app.player.layer.WatermarkLayer;
import app.player.layer.LayerManager;
import app.player.layer.GestureProgressLayer;
import app.player.layer.FullscreenControlLayer;
import app.player.layer.CastLayer;
import app.player.layer.GestureProgressLayer2;
import app.player.layer.DanmakuLayer;
import app.player.layer.VipLayer;
import app.player.layer.TitleBarLayer;

import config.AppConfig;

import app.player.ad.PlayerEventListener;

import listener.OnViewClickListener;

import adv.AdvertisementFactory;

import app.playback.PlayPresenter;


import api.VideoApi;
import mgtv.TrackUtils;

import me.yokeyword.fragmentation.SupportFragment;

import app.display.QualityPrefs;

import app.router2.AppRouter;

import app.share.OpenRequest;

import api.ApiClient;



import cast.CastManager;

import http.HttpCallback;
import network.ErrorAwareObserver;
import network.JsonRequestBuilder;

import adapi.AdApi;

import callback.UnlockCallback;
import callback.VipCheckCallback;

import vipad.VipAdManager;

import events.RecommendStartEvent;
import events.SwitchPageEvent;
import app.model.NameHolder;
import events.WorksSelectedEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/program/tvPlayer")
public class VideoDetailActivity extends CancelAdapterBaseActivity implements CommentCountListener {

    /**
     * Colour of the next danmu, as "#RRGGBB". "#FFF5FE" is the default colour any logged-in user
     * may send; the code returns to it on video switches and after a granted colour has been used
     * once.
     */
    public String barrageColor = "#FFF5FE";

    /**
     * Filled by the generated injector from its route path; loadVipStatus and the five-minute task
     * submission call it directly.
     */
    @Autowired(name = "/vip/moduleService")
    public VIPModuleService vipModuleService;

    /**
     * Last detail from loadVideoDetail. It stays null until the first successful response, and
     * several actions check it before running.
     */
    public VideoDetailBean videoDetail;
    /**
     * Created lazily by either onError or showDanmuDialog and shared by both, with sendDanmu as
     * its listener.
     */
    public AddDanmuDialog danmuDialog;
    public PlayerView playerView;
    /**
     * Kept so onDestroy can cancel the source requests it makes.
     */
    public MultiRequestVideoInfoTask multiRequestTask;
    /**
     * Cleared on each video switch and on destroy; onBufferUpdate hides it once at second 5.
     */
    public BadgeNoticeView badgeNoticeView;
    /**
     * Index 0 is the VideoFragment and index 1 the VideoCommentFragment; index 1 is only filled
     * when AppConfig.commentEnabled is set.
     */
    public SupportFragment[] fragments = new SupportFragment[2];
    public TextView videoTagView;
    public TextView commentTagView;
    public TextView danmuIconView;
    public TextView commentNumText;
    public View videoLineView;
    public View commentLineView;
    public View commentLayout;
    public TextView commentCountView;
    public TextView danmuButton;
    public BaseShareSheet shareSheet;
    /**
     * True while the video tab is shown; updateTabStyle reads it to style both tabs.
     */
    public boolean videoTabSelected = true;
    /**
     * Set when the VIP-or-ad check grants type 2 access, which makes the check's completion resume
     * playback; cleared by onVideoSelectEvent and onVideoFragmentSelect.
     */
    public boolean castPending = false;
    /**
     * One-shot grant that lets a non-VIP user send a non-default colour. checkVipOrAd sets it, and
     * a successful coloured send or a video switch clears it.
     */
    public boolean colorSelected = false;
    /**
     * Kept so showVipDialog can skip building a second tip while one is still showing.
     */
    public CommonDialog vipTipDialog;
    /**
     * Rewarded ad card (adType 3 with an adId), kept so checkVipOrAd can request the unlock again.
     */
    public AdCardsBean adCard;
    /**
     * Set when an ad unlock succeeds; while it is true, showVipDialog picks the ad variant of each
     * tip text.
     */
    public boolean adUnlocked = false;

    @Autowired(name = "videoId")
    public String videoId;

    @Autowired(name = "title")
    public String title;

    /**
     * Puts the id under "resId", which init reads when the routed videoId is empty.
     */
    public static void startActivity(Context context, String videoId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("resId", videoId);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String videoId, String title) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("resId", videoId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, R.color.bg_black);
        Intent intent = getIntent();
        // Routed extras win for each field; the "resId" and "title" extras written by the
        // startActivity helpers are the fallback.
        if (TextUtils.isEmpty(videoId)) {
            videoId = intent.getStringExtra("resId");
        }
        if (TextUtils.isEmpty(title)) {
            title = intent.getStringExtra("title");
        }
        // Both sources may be missing, so title is set to an empty string and is never null after
        // init.
        if (title == null) {
            title = "";
        }
        playerView = findViewById(R.id.videoView);
        badgeNoticeView = findViewById(R.id.badge_notice_view);
        videoTagView = findViewById(R.id.tv_video_tag);
        commentTagView = findViewById(R.id.tv_comment_tag);
        videoLineView = findViewById(R.id.line_video);
        commentLineView = findViewById(R.id.line_comment);
        danmuIconView = findViewById(R.id.iv_danmu_icon);
        commentNumText = findViewById(R.id.tv_comment_num);
        commentCountView = findViewById(R.id.comment_count);
        commentLayout = findViewById(R.id.layout_comment);
        danmuButton = findViewById(R.id.tv_danmu_btn);
        // The player is configured first, then every layer is added in the listed order and bound
        // to playerView by the final bindPlayerView call.
        playerView.setRatioMode(1);
        playerView.setPlayerMode(0);
        playerView.attachPresenter(new PlayPresenter());
        playerView.setAdvFactory(new AdvertisementFactory());
        playerView.setPlayScene(PlayScene.SCENE_LONG);
        new LayerManager(this)
                .addLayer(new GestureOverlay())
                .addLayer(new ControlLayer())
                .addLayer(new TitleBarLayer())
                .addLayer(new PayLayer())
                .addLayer(new PlaceholderLayer())
                .addLayer(new FullscreenLayer())
                .addLayer(new GestureProgressLayer2())
                .addLayer(new GestureProgressLayer())
                .addLayer(new LockLayer())
                .addLayer(new FullscreenControlLayer())
                .addLayer(new MoreMenuLayer())
                .addLayer(new DanmakuLayer())
                .addLayer(new AdvOverlay())
                .addLayer(new VipLayer())
                .addLayer(new WatermarkLayer())
                .addLayer(new CastLayer())
                .bindPlayerView(playerView);

        // 默认开启弹幕
        danmuIconView.setSelected(true);

        // The comment entry only exists with comments enabled. Tapping it switches to the comment
        // tab and, if that fragment is already attached, calls its finishRefresh.
        if (AppConfig.commentEnabled) {
            commentLayout.setVisibility(View.VISIBLE);
            commentLayout.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    switchTab(true);
                    VideoCommentFragment fragment = findFragment(VideoCommentFragment.class);
                    if (fragment != null) {
                        fragment.finishRefresh();
                    }
                }
            });
        } else {
            commentLayout.setVisibility(View.GONE);
        }
        // Listeners are installed before any load starts, so player callbacks during loading
        // already reach this activity.
        initPlayerListeners();
        // Nothing loads and the cast state is not reset unless AdAvailabilityChecker reports this
        // context as available; the tab visibility below is applied either way.
        if (AdAvailabilityChecker.getInstance().isAvailable(this)) {
            loadVideoDetail();
            connectCastAsync();
        }
        updateViewVisibility();
    }

    public final void connectCastAsync() {
        // runInBackground receives disconnectCastAsync, which posts the actual disconnect to the
        // UI thread because disconnectCast updates playerView.
        CastManager.runInBackground(this::disconnectCastAsync);
    }

    public final void loadVideoDetail() {
        // An empty id only shows a toast and makes no request, so the screen stays empty until an
        // id arrives through onVideoSelectEvent or onVideoFragmentSelect.
        if (TextUtils.isEmpty(videoId)) {
            Toast.makeText(this, "正在获取视频信息...", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("resId", videoId);
        addCallback(PlayApiClient.getApiService().queryResItemDetail(
                ParameterParser.createRequestBodyFromMap(params)).compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<VideoDetailBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<VideoDetailBean> response) {
                        // A null body ends the chain here, leaving no fragments, no ad, no comment
                        // count and no playback.
                        videoDetail = response.getBody();
                        if (videoDetail == null) {
                            return;
                        }
                        // Order matters: the fragments take their arguments from videoDetail, and
                        // the play-url chain receives mgtvVideoId rather than videoId and later
                        // reads videoDetail's title, cover and type.
                        initFragments();
                        loadUnlockAd();
                        updateCommentCount(videoDetail.programCommentCount);
                        // 加载视频地址
                        loadPlayUrl(videoDetail.mgtvVideoId);
                        Log.e("magic", "================== getVideoDetail");
                    }

                    // Failures and errors are ignored, so any earlier detail and playback stay in
                    // place.
                    @Override
                    public void onFail(HttpResponse<VideoDetailBean> response) {

                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    public final void initFragments() {
        // Attached fragments, for example after the activity is recreated, are reused; new ones
        // are made only when one is missing. On later detail loads the found fragments keep the
        // arguments of the first detail.
        if (AppConfig.commentEnabled) {
            fragments[0] = findFragment(VideoFragment.class);
            fragments[1] = findFragment(VideoCommentFragment.class);
            if (fragments[0] == null || fragments[1] == null) {
                fragments[0] = VideoFragment.newInstance(videoDetail.bundleId, videoDetail.id, videoDetail.year, videoDetail.businessKey);
                fragments[1] = VideoCommentFragment.newInstance(videoDetail.id, videoDetail.businessKey);
                // Loads both fragments into the container and shows index 0, the video tab.
                loadMultipleRootFragment(R.id.fragment_container, 0, fragments);
            }
        } else {
            fragments[0] = findFragment(VideoFragment.class);
            if (fragments[0] == null) {
                fragments[0] = VideoFragment.newInstance(videoDetail.bundleId, videoDetail.id, videoDetail.year, videoDetail.businessKey);
                loadRootFragment(R.id.fragment_container, fragments[0]);
            }
        }
    }

    public final void initPlayerListeners() {
        playerView.setPlayerViewListener(new PlayerEventListener() {
            @Override
            public void onStop() {
                // Shows the video VIP tip (type 2); checkVipOrAd only reads the colour argument
                // for type 1, so -1 has no effect here.
                showVipDialog(2, -1);
            }

            @Override
            public void onRetry() {
                // Shares the current detail, or shows a toast when the detail is not loaded yet.
                if (videoDetail != null) {
                    shareVideo(videoDetail);
                } else {
                    Toast.makeText(VideoDetailActivity.this, "数据正在初始化，请稍后再试！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onPrepared() {
                // "COMMON" videos cast for anyone, other types only for VIP users. The position
                // goes from milliseconds to seconds, so 83500 ms gives 83. The castScreen click is
                // reported whichever branch runs.
                if (videoDetail != null && TextUtils.equals(videoDetail.videoType, "COMMON")) {
                    long currentPosition = playerView.getCurrentPosition() / 1000;
                    castVideo(currentPosition);
                } else if (UserSession.isVip()) {
                    long currentPosition = playerView.getCurrentPosition() / 1000;
                    castVideo(currentPosition);
                } else {
                    ToastUtil.show(VideoDetailActivity.this, "请您开通会员");
                }
                AnalyticsEvent.create().setPage("videoDetail_" + videoId).setTarget("castScreen").sendClick();
            }

            @Override
            public void onDestroy() {
                CastManager.stopDiscovery();
            }

            @Override
            public void onPlayStateChanged(int state) {
                if (state == 1) {
                    AnalyticsEvent.create().setPage("videoDetail_" + videoId).setTarget("fullScreen").sendClick();
                } else {
                    AnalyticsEvent.create().setPage("videoDetail_" + videoId).setTarget("fullScreen").sendClick();
                }
            }

            @Override
            public void onResume() {
                // Reloads from the video fragment's current selection; see onVideoFragmentSelect.
                onVideoFragmentSelect();
            }

            @Override
            public void onDataReport(@NonNull String title, @NonNull String url) {
                // Only the url is used; it is opened through AppRouter.
                AppRouter.route(url);
            }

            @Override
            public void onStart() {
                // finish() also saves the playback progress.
                finish();
            }

            @Override
            public void onBufferUpdate(int currentPosition, int duration) {
                // The badge is hidden once when the reported position falls in second 5 (5000 to
                // 5999 ms). setAllowShow(false) then stops this check from running again.
                if (badgeNoticeView.isAllowShow()) {
                    if ((currentPosition / 1000) == 5) {
                        badgeNoticeView.setAllowShow(false);
                        badgeNoticeView.hide();
                    }
                }
                // Worked example: 300450 ms gives 300 seconds, which is 5 minutes and 0 seconds,
                // so the task is sent. Every update within 300000 to 300999 ms matches, while
                // 360000 ms gives 6 minutes and does not.
                int seconds = (int) (currentPosition / 1000);
                long minutes = seconds / 60;
                long remainingSeconds = seconds % 60;
                // 播放到第5分钟时提交观看任务积分
                if (minutes == 5 && remainingSeconds == 0) {
                    String taskid = "7";
                    // tradeType is 20 plus the task id, so task "7" gives "27".
                    String businessID = String.valueOf(Integer.parseInt(taskid) + 20);
                    RequestBody signParams = new JsonRequestBuilder()
                            .put("taskId", taskid)//任务id
                            .put("taskIntegral", "1")//任务积分
                            .put("tradeChannel", "mes")
                            .put("tradeType", businessID)//交易类型：20+任务类型
                            .put("userId", UserSession.getUserId())//用户id
                            .build();
                    // Handed to the VIP module service: task 7, worth 1 point, for the current
                    // user.
                    vipModuleService.openVipPage(signParams);
                }
            }

            @Override
            public void onError() {
                // Opens the danmu input dialog, creating it on first use with sendDanmu as its
                // listener.
                if (danmuDialog == null) {
                    danmuDialog = new AddDanmuDialog();
                    danmuDialog.setOnDialogListener(VideoDetailActivity.this::sendDanmu);
                }

                danmuDialog.showIfNotShown(getSupportFragmentManager());
            }

            @Override
            public void onComplete() {
                // Casts from the current position in seconds; unlike onPrepared, there is no VIP
                // check here.
                long currentPosition = playerView.getCurrentPosition() / 1000;
                castVideo(currentPosition);
            }

            @Override
            public void onFinish() {
                // Only a logged-in user reaches the VIP purchase page; for others,
                // checkLogin(true) returns false and nothing else happens.
                if (!UserSession.checkLogin(true)) {
                    return;
                }
                AppRouter.route("/mine/vipBuy");
            }

            @Override
            public void onPlaySourceChanged(@NonNull app.player.analytics.AnalyticsEvent event) {
                handlePlayerEvent(event);
            }

            @Override
            public void onPause() {
            }
        });

        // The icon selection is flipped together with playerView.hideControls(); init selects the
        // icon.
        danmuIconView.setOnClickListener((view) -> {
            toggleDanmuIcon(view);
        });

        videoTagView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                switchTab(false);
            }
        });

        commentTagView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                switchTab(true);
            }
        });

        danmuButton.setOnClickListener((view) -> {
            showDanmuDialog(view);
        });
    }

    public final void handlePlayerEvent(app.player.analytics.AnalyticsEvent event) {
        // getCode returns a boxed value. The null check keeps the == comparisons below from
        // unboxing null and throwing.
        if (event.getCode() == null) {
            return;
        }
        // Code 101 loads the danmu list for the current video.
        if (event.getCode() == 101) {
            loadBarrageList();
            return;
        }
        if (event.getCode() == 102) {
            AnalyticsEvent.create().setPage("videoDetail_" + videoId).setTarget("play").sendClick();
            return;
        }
        if (event.getCode() == 103) {
            AnalyticsEvent.create().setPage("videoDetail_" + videoId).setTarget("pause").sendClick();
            return;
        }
        // Code 104 saves progress for the current detail first, then reloads from the fragment's
        // selection, so the progress is written before videoId changes.
        if (event.getCode() == 104) {
            reportProgress();
            onVideoFragmentSelect();
            return;
        }
        // Code 105 reports the event's own value as the target. Any other code is named through
        // TrackUtils.toEventName.
        if (event.getCode() == 105) {
            AnalyticsEvent.create().setPage("videoDetail_" + videoId)
                    .setTarget(event.getValue())
                    .sendVideoStatus();
            return;
        }
        AnalyticsEvent.create().setPage("videoDetail_" + videoId)
                .setTarget(TrackUtils.toEventName(event.getCode()))
                .sendVideoStatus();
    }

    public final void updateViewVisibility() {
        // With comments disabled, the comment tab, its count, its underline and both danmu
        // controls are hidden.
        if (AppConfig.commentEnabled) {
            commentTagView.setVisibility(View.VISIBLE);
            commentNumText.setVisibility(View.VISIBLE);
            danmuIconView.setVisibility(View.VISIBLE);
            danmuButton.setVisibility(View.VISIBLE);
        } else {
            commentTagView.setVisibility(View.GONE);
            commentLineView.setVisibility(View.GONE);
            commentNumText.setVisibility(View.GONE);
            danmuIconView.setVisibility(View.GONE);
            danmuButton.setVisibility(View.GONE);
        }
    }

    public final void updateCommentCount(int count) {
        // A zero or negative count hides both count views instead of showing "0".
        if (count > 0) {
            commentNumText.setVisibility(View.VISIBLE);
            commentNumText.setText(String.valueOf(count));
            commentCountView.setVisibility(View.VISIBLE);
            commentCountView.setText(String.valueOf(count));
        } else {
            commentNumText.setVisibility(View.GONE);
            commentCountView.setVisibility(View.GONE);
        }
    }

    public final void updateTabStyle() {
        // The selected tab gets font_333, bold text and its underline; the other tab gets
        // font_666, normal text and no underline.
        if (videoTabSelected) {
            videoTagView.setTextColor(getResources().getColor(R.color.font_333));
            commentTagView.setTextColor(getResources().getColor(R.color.font_666));
            videoLineView.setVisibility(View.VISIBLE);
            commentLineView.setVisibility(View.GONE);
            videoTagView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            commentTagView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            videoTagView.setTextColor(getResources().getColor(R.color.font_666));
            commentTagView.setTextColor(getResources().getColor(R.color.font_333));
            videoLineView.setVisibility(View.GONE);
            commentLineView.setVisibility(View.VISIBLE);
            videoTagView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            commentTagView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    public final void switchTab(boolean showComments) {
        // fragments[1] is only filled when comments are enabled, and the comment tab that passes
        // true is only visible then.
        videoTabSelected = !showComments;
        updateTabStyle();
        showHideFragment(fragments[showComments ? 1 : 0]);
        // Only switching to comments is reported, as a "discuss" click.
        if (showComments) {
            AnalyticsEvent.create().setPage("videoDetail_" + videoId).setTarget("discuss").sendClick();
        }
    }

    private void toggleDanmuIcon(View view) {
        danmuIconView.setSelected(!danmuIconView.isSelected());
        playerView.hideControls();
    }

    private void showDanmuDialog(View view) {
        // Same lazy creation as onError, so both paths share one dialog and one listener.
        if (danmuDialog == null) {
            danmuDialog = new AddDanmuDialog();
            danmuDialog.setOnDialogListener(this::sendDanmu);
        }
        // A tap while the dialog shows closes it. Opening needs a login, and only an actual open
        // is reported as a "barrage" click.
        if (danmuDialog.isDialogShowing()) {
            danmuDialog.dismiss();
            return;
        }
        if (!UserSession.checkLogin(true)) {
            return;
        }
        danmuDialog.showIfNotShownByTag(getSupportFragmentManager());
        AnalyticsEvent.create().setPage("videoDetail_" + videoId).setTarget("barrage").sendClick();
    }

    /**
     * Builds lowercase "rrggbb" with alpha dropped, padding single digits. Red 10, green 11 and
     * blue 255 give "0a", "0b" and "ff", so the result is "0a0bff"; callers upper-case it and add
     * "#".
     */
    public static String colorToHex(int color) {
        String redHex = Integer.toHexString(Color.red(color));
        String greenHex = Integer.toHexString(Color.green(color));
        String blueHex = Integer.toHexString(Color.blue(color));
        //补0操作
        if (redHex.length() == 1) {
            redHex = "0" + redHex;
        }
        if (greenHex.length() == 1) {
            greenHex = "0" + greenHex;
        }
        if (blueHex.length() == 1) {
            blueHex = "0" + blueHex;
        }
        return redHex + greenHex + blueHex;
    }

    public final void sendDanmu(String content, int color) {
        // Example: the colour 0xFF0A0BFF becomes "#0A0BFF", which is then compared with the
        // default "#FFF5FE".
        String selectColor = colorToHex(color).toUpperCase(Locale.getDefault());
        selectColor = "#" + selectColor;
        // A logged-out user gets a login prompt instead, and the text is dropped.
        if (!UserSession.isLogin()) {
            new CommonDialog(this)
                    .setTitleText("提示")
                    .setNegativeText("取消")
                    .setPositiveText("去登录")
                    .setMessage("您还没登录哦~")
                    .setListener(new CommonDialog.ButtonListener() {
                        @Override
                        public void onPositive(Dialog dialog) {
                            UserSession.checkLogin(true);
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            return;
        }
        // Only a non-default colour is checked. A non-VIP user without a grant gets the colour tip
        // (type 1) and nothing is sent; after a grant the user sends again, which then goes
        // through the else branch.
        if (!TextUtils.equals(selectColor, "#FFF5FE")) {
            // 没有开通VIP
            if (!UserSession.isVip() && !colorSelected) {
                showVipDialog(1, color);
            } else {
                barrageColor = selectColor;
                sendBarrage(content);
            }
        } else {
            barrageColor = selectColor;
            sendBarrage(content);
        }
    }

    public final void castVideo(long currentPosition) {
        // Casting needs the source set by loadVideoSources. The URL comes from getTracks(1)
        // filtered by the saved quality preference, and 101 is the request code that
        // onActivityResult checks.
        MediaSource mediaSource = playerView.getDataSource();
        if (mediaSource != null) {
            CastActivity.startForResult(this, QualityPrefs.helper.selectTrackByQuality(mediaSource.getTracks(1)).getUrl(), currentPosition, 101);
        } else {
            ToastUtil.show(this, "正在获取视频信息...");
        }
    }

    /**
     * Ends any cast session and puts the player back into its non-cast state.
     */
    private void disconnectCast() {
        CastManager.disconnect();
        playerView.setCastState(false);
    }

    public final void loadVideoSources(String videoHost, String videoId) {
        // videoHost and videoId here are the play host and mgtv id from loadPlayUrl; this videoId
        // shadows the field.
        addCallback(VideoApi.getVideoSources(videoHost, videoId, new MgtvObserver<MgtvResponse<MgtvVideoData>>() {
            @Override
            public void onFail(boolean expired, int code, @Nullable String msg) {

            }

            @Override
            public void onError(@Nullable String msg, @Nullable String localizeMsg) {

            }

            @Override
            public void onSuccess(@Nullable MgtvResponse<MgtvVideoData> responseData) {
                // The VIP check starts before the response is examined, even when it turns out
                // empty.
                loadVipStatus();
                if (responseData == null || responseData.data == null) {
                    return;
                }
                List<VideoSource> videoSources = responseData.data.videoSources;
                // An empty source list returns without playing anything.
                if (videoSources.isEmpty()) {
                    return;
                }
                // The first source that carries a disp provides the play URL; the track list comes
                // from all sources through MultiRequestVideoInfoTask.
                MgtvDisp disp = null;
                for (VideoSource source : videoSources) {
                    if (source.disp != null) {
                        disp = source.disp;
                        break;
                    }
                }
                // Stored before the request runs so onDestroy can cancel it.
                multiRequestTask = new MultiRequestVideoInfoTask(videoSources);
                List<VideoSource> result = multiRequestTask.request();
                // Without any disp nothing is played, even though the track result was computed.
                if (disp != null) {
                    // Reads videoDetail, which the chain from loadVideoDetail has set before this
                    // runs.
                    MediaSource source = new MediaSource.Builder()
                            .setMediaType(MediaSource.MEDIA_TYPE_VIDEO)
                            .setTitle(videoDetail.title)
                            .setCover(videoDetail.alyUrl)
                            .setWaterMark(videoDetail.watermarkIcon)
                            .setUrl(disp.info)
                            .setVideoType(videoTypeOf(videoDetail.videoType))
                            .buildUrlSource();
                    source.setTracks(TrackUtils.toTracks(result));
                    // Setting the source and then calling resumePlayback starts the new video.
                    playerView.setDataSource(source);
                    playerView.resumePlayback();
                }
            }
        }));
    }

    /**
     * The detail's videoType code (the codes VideoTypeIcons reads; "COMMON" and unknown codes are
     * free) as the player's video type: VIP videos play for VIP users, paid ones show the pay layer.
     */
    public static VideoType videoTypeOf(String code) {
        if ("VIPVIDEO".equals(code) || "FIRSTVIDEO".equals(code)) {
            return VideoType.VIP;
        } else if ("PAYVIDEO".equals(code) || "TICKETVIDEO".equals(code)) {
            return VideoType.PAID;
        } else if ("EXCVIDEO".equals(code)) {
            return VideoType.EXCLUSIVE;
        } else if ("PREMIEREVIDEO".equals(code)) {
            return VideoType.PREMIERE;
        } else if ("SELFVIDEO".equals(code)) {
            return VideoType.ORIGINAL;
        }
        // Each code is compared with the literal on the left, so a null code reaches this line and
        // is treated as FREE.
        return VideoType.FREE;
    }

    private void disconnectCastAsync() {
        // disconnectCast touches playerView, so it is posted to the UI thread.
        ThreadUtils.runOnUiThread(() -> disconnectCast());
    }

    /**
     * The argument is the detail's mgtvVideoId and shadows the videoId field.
     */
    public final void loadPlayUrl(String videoId) {
        addCallback(VideoApi.getPlayDomain(new MgtvObserver<MgtvResponse<PlayDomain>>() {

            @Override
            public void onFail(boolean expired, int code, @Nullable String msg) {

            }

            @Override
            public void onError(@Nullable String msg, @Nullable String localizeMsg) {

            }

            @Override
            public void onSuccess(@Nullable MgtvResponse<PlayDomain> responseData) {
                if (responseData != null && responseData.data != null
                        && responseData.data.retryHosts != null && !responseData.data.retryHosts.isEmpty()) {
                    // Only the master address of the first retry host is used; without any host
                    // nothing plays.
                    String videoHost = responseData.data.retryHosts.get(0).master;
                    loadVideoSources(videoHost, videoId);
                }
            }
        }));
    }

    public final void loadVipStatus() {
        addCallback(vipModuleService.getVipInfo(new HttpCallback<HttpResponse<VipBean>>() {
            @Override
            public void onSuccess(HttpResponse<VipBean> response) {
                // A VIP answer only adds the flag; a non-VIP answer leaves the source unchanged.
                if (response.getBody().isVip()) {
                    // The flag goes on whatever source the player holds when the answer arrives
                    // and is skipped if there is none yet.
                    MediaSource dataSource = playerView.getDataSource();
                    if (dataSource != null) {
                        dataSource.setVipUser(true);
                    }
                }
            }

            @Override
            public void onFail(HttpResponse<VipBean> response) {

            }

            @Override
            public void onError() {

            }
        }));
    }

    /**
     * 加载弹幕
     */
    public final void loadBarrageList() {
        // Sends the videoId field as resItemId, while sendBarrage sends videoDetail.id.
        if (TextUtils.isEmpty(videoId)) {
            Toast.makeText(this, "视频详情Id为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("resItemId", videoId);
        addCallback(PlayApiClient.getApiService().getBarrageList(
                ParameterParser.createRequestBodyFromMap(params)).compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<List<DanmuItem>>>() {

                    @Override
                    public void onFail(HttpResponse<List<DanmuItem>> response) {
                        Logger.debug(response.toString());
                        ToastUtil.show(VideoDetailActivity.this, "" + response.getMsgInfo());
                    }

                    @Override
                    public void onSuccess(HttpResponse<List<DanmuItem>> response) {
                        // The whole list is handed to the player at once.
                        playerView.addDanmuList(response.getBody());
                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    /**
     * 发送弹幕
     */
    public final void sendBarrage(String content) {
        // sendDanmu has already stored the colour in barrageColor before this runs.
        if (videoDetail == null) {
            ToastUtil.show(this, "正在获取视频信息...");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("color", barrageColor);
        params.put("content", content);
        params.put("mode", "1");
        params.put("resItemId", videoDetail.id);
        params.put("size", "12");
        // stime is the playback position in raw milliseconds; mode "1" and size "12" match the
        // DanmuItem built in filterAndShowDanmu.
        params.put("stime", playerView.getCurrentPosition() + "");
        addCallback(PlayApiClient.getApiService().addBarrage(
                ParameterParser.createRequestBodyFromMap(params)).compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<HttpResponse>>() {

                    @Override
                    public void onFail(HttpResponse<HttpResponse> response) {
                        ToastUtil.showStringToast("" + response.getMsgInfo());
                        Logger.debug(response.toString());
                    }

                    @Override
                    public void onSuccess(HttpResponse<HttpResponse> response) {
                        // The local copy below reads barrageColor before the grant reset, so it
                        // keeps the colour that was sent.
                        Logger.debug(response.getMsgInfo());
                        // 将弹幕内容进行过滤后显示
                        filterAndShowDanmu(content,barrageColor);
                        // A non-VIP colour grant lasts for one successful coloured send, then the
                        // default colour returns.
                        if (!UserSession.isVip() && colorSelected && !TextUtils.equals(barrageColor, "#FFF5FE")) {
                            colorSelected = false;
                            barrageColor = "#FFF5FE";
                        }
                        // Closes the input dialog only after a successful send.
                        if (danmuDialog != null) {
                            danmuDialog.dismiss();
                        }
                        ToastUtil.showStringToast("发送成功");
                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    /**
     * Shows the sent danmu locally using the text returned by the filter endpoint, not the raw
     * input; a failed or empty answer shows nothing.
     */
    public final void filterAndShowDanmu(String content, String selectColor) {
        Map<String, String> paramsFilter = new HashMap<>();
        paramsFilter.put("comment", content);
        addCallback(PlayApiClient
                .getApiService()
                .getDanmuFilterComment(ParameterParser.createRequestBodyFromMap(paramsFilter))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<DanmuCommentBean>>() {
                    @Override
                    public void onFail(HttpResponse<DanmuCommentBean> response) {

                    }

                    @Override
                    public void onSuccess(HttpResponse<DanmuCommentBean> response) {
                        if (response.isSuccess() && response.getBody() != null ){
                            Log.e("filterDanmu", "" +response.getBody().getComment());
                            DanmuItem danmuItem = new DanmuItem();
                            danmuItem.setColor(selectColor);
                            danmuItem.setMode(1);
                            danmuItem.setSize(12);
                            danmuItem.setContent(response.getBody().getComment());
                            playerView.addDanmu(danmuItem);
                        }
                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoSelectEvent(NameHolder event) {
        // Progress is saved before videoId and the player change, so it goes to the video being
        // left.
        reportProgress();
        // The event's name is the new id. Per-video state is reset and the whole load chain
        // reruns.
        videoId = event.getName();
        playerView.resetPlayback();
        colorSelected = false;
        barrageColor = "#FFF5FE";
        castPending = false;
        badgeNoticeView.clear();
        loadVideoDetail();
        AnalyticsEvent.create().setPage("videoDetail_" + videoId).sendView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoSwitchPageEvent(SwitchPageEvent event) {
        // Does what switchTab(true) does, but without the discuss click.
        videoTabSelected = false;
        updateTabStyle();
        showHideFragment(fragments[1]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecomendVideoStartEvent(RecommendStartEvent event) {
        // Pauses playback when a recommended video starts.
        if (playerView != null && playerView.isPlaying()) {
            playerView.pause();
        }
    }

    public final void onVideoFragmentSelect() {
        // The per-video state is reset even when the fragment reports no current video. A reload
        // happens only when it does report one, and the video's businessKey and id are then
        // broadcast as WorksSelectedEvent.
        if (fragments[0] instanceof VideoFragment) {
            colorSelected = false;
            barrageColor = "#FFF5FE";
            castPending = false;
            badgeNoticeView.clear();
            VideoFragment videoFragment = (VideoFragment) fragments[0];
            VideoDetailBean worksData = videoFragment.getCurrentVideo();
            if (worksData != null) {
                videoId = worksData.id;
                playerView.resetPlayback();
                loadVideoDetail();
                EventBus.getDefault().post(new WorksSelectedEvent(worksData.businessKey, videoId));
            }
        }
    }

    @Override
    public void onCommentCount(int count) {
        updateCommentCount(count);
    }

    /**
     * Falls back to a plain link share when the request fails or the answer has no ext items.
     * Otherwise the poetry share sheet is stored in shareSheet.
     */
    public final void shareVideo(VideoDetailBean videoDetail) {
        addCallback(ApiClient
                .getGoService()
                .getShareInfo(videoDetail.id)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ErrorAwareObserver<ShareInfo>() {
                    @Override
                    public void onFailure(@Nullable String code, @Nullable String msg) {
                        shareVideoLink(videoDetail);
                    }

                    @Override
                    public void onSuccess(@Nullable ShareInfo shareInfo, @Nullable String msg) {
                        if (shareInfo == null || shareInfo.ext == null || shareInfo.ext.isEmpty()) {
                            shareVideoLink(videoDetail);
                            return;
                        }
                        OpenRequest shareRequest = new OpenRequest();
                        shareRequest.setUrl(shareInfo.shareUrl);
                        shareRequest.setTitle(shareInfo.shareTitle);
                        shareRequest.setDesc(shareInfo.shareDesc);
                        shareRequest.setImageUrl(shareInfo.shareCover);
                        shareRequest.setPoetryFormItems(shareInfo.ext);
                        shareRequest.setShareType(OpenRequest.TYPE_WEBPAGE);
                        shareRequest.setVideoId(videoDetail.id);
                        shareSheet = shareRequest.shareWithPoetry(VideoDetailActivity.this);
                    }
                }));
    }

    /**
     * Builds the share link from the detail id and uses the detail's title, description and cover.
     */
    public final void shareVideoLink(VideoDetailBean videoDetail) {
        OpenRequest shareRequest = new OpenRequest();
        shareRequest.setUrl("https://m.videoshare.example/pages/program/play?videoId=" + videoDetail.id);
        shareRequest.setTitle(videoDetail.title);
        shareRequest.setDesc(videoDetail.descript);
        shareRequest.setImageUrl(videoDetail.alyUrl);
        shareRequest.setShareType(OpenRequest.TYPE_WEBPAGE);
        shareRequest.share(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers only run
        // between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including the listener's onStart, after super.finish().
        reportProgress();
    }

    public final void reportProgress() {
        if (videoDetail == null) {
            return;
        }
        // Example: 754321 ms is stored and sent as 754 seconds; a position at or past the duration
        // is stored as 0.
        long position = playerView.getCurrentPosition();
        // 播放结束停止播放时，位置重置为0
        if (position >= playerView.getDuration()) {
            position = 0;
        }
        ContinueBean continueBean = new ContinueBean();
        continueBean.current_position = (int) position / 1000;
        // Saved locally under "current_run_" plus alyId before the token check, so a logged-out
        // user still keeps the position.
        SpUtils.putValue(this, "current_run_" + videoDetail.alyId, JsonUtils.toJson(continueBean));
        if (TextUtils.isEmpty(UserSession.getToken())) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("playTime", (position / 1000) + "");
        params.put("videoId", videoDetail.alyId);
        // The server's answer is ignored, and unlike the other requests this one is not passed to
        // addCallback.
        PlayApiClient.getApiService().addVideoProgress(ParameterParser.createRequestBodyFromMap(params)).compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpCallback<HttpResponse>() {
                    @Override
                    public void onSuccess(HttpResponse model) {

                    }

                    @Override
                    public void onFail(HttpResponse response) {

                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerView != null) {
            // Resumes the player and reports a page view each time the screen returns.
            playerView.resume();
        }
        AnalyticsEvent.create().setPage("videoDetail_" + videoId).sendView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerView != null) {
            playerView.pause();
        }
        // Also pauses the shared AudioPlayer.
        AudioPlayer.getInstance().pause2();
    }

    @Override
    public void onStop() {
        super.onStop();
        AnalyticsEvent.create().setPage("videoDetail_" + videoId).sendExit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //requestCode即为申请时传入的常量
        if (requestCode == 1) {
            // An empty result gives no toast; any other request code goes to super.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.show(this, "没有sd卡读写权限, 无法下载");
            }
            return;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player, cancels source lookups, clears the badge and releases VipAdManager
        // before unregistering from EventBus.
        if (playerView != null) {
            playerView.release();
        }
        if (multiRequestTask != null) {
            multiRequestTask.cancel();
        }
        badgeNoticeView.clear();
        VipAdManager.release();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is castVideo's request code. Result 1 connects the cast session for videoId and
        // switches the player into cast state.
        if (requestCode == 101 && resultCode == 1) {
            if (!TextUtils.isEmpty(videoId)) {
                CastManager.connect(videoId);
                playerView.setCastState(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(EventMessage msg) {
        // Audio comment playback pauses the video, and stopping it resumes the video (resume(): the
        // pause clears what resumePlayback needs), unless it stops because the screen pauses.
        if (EventMessage.MsgId.AUIDO_COMMENT_PLAY.equals(msg.getMsgId())) {
            playerView.pause();
        } else if (EventMessage.MsgId.AUIDO_COMMENT_STOP.equals(msg.getMsgId())
                && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            playerView.resume();
        }
    }

    public final void showVipDialog(int type, int color) {
        // A new dialog is built only when none exists or the previous one is no longer showing.
        if (vipTipDialog == null || !vipTipDialog.isShowing()) {
            String msg = "";
            // Type 1 is the danmu colour tip and type 2 the video VIP tip, each with a plain and
            // an ad variant chosen by adUnlocked; any other type leaves the message empty.
            switch (type) {
                case 1:
                    // 弹幕颜色
                    msg = adUnlocked ? getResources().getString(R.string.video_danmu_vip_adv_tip)
                            : getResources().getString(R.string.video_danmu_vip_tip);
                    break;
                case 2:
                    msg = adUnlocked ? getResources().getString(R.string.video_vip_adv_tip)
                            : getResources().getString(R.string.video_vip_tip);
                    break;
                default:
                    break;
            }
            vipTipDialog = new CommonDialog(this)
                    .setMessage(msg)
                    .setListener(new CommonDialog.ButtonListener() {
                        @Override
                        public void onPositive(Dialog dialog) {
                            // Both buttons need a login, and a failed check leaves the dialog
                            // open. Positive opens VIP purchase; negative runs the VIP-or-ad check
                            // with the same type and colour.
                            if (!UserSession.checkLogin(true)) {
                                return;
                            }
                            dialog.dismiss();
                            AppRouter.route("/mine/vipBuy");
                        }

                        @Override
                        public void onNegative(Dialog dialog) {
                            if (!UserSession.checkLogin(true)) {
                                return;
                            }
                            dialog.dismiss();
                            checkVipOrAd(type, color);
                        }
                    });
            vipTipDialog.show();
        }
    }

    /**
     * 检测是否有vip权限或者播放广告
     *
     * @param color 弹幕颜色
     */
    public final void checkVipOrAd(int type, int color) {
        VipAdManager.checkVipOrAd(this, new VipCheckCallback() {
            @Override
            public void onStart(int message) {

            }

            @Override
            public void onResult(boolean vipUser, int message) {
                // For a granted check, type 1 stores the chosen colour and grants one coloured
                // send, and type 2 sets castPending.
                if (vipUser) {
                    switch (type) {
                        case 1:
                            barrageColor = "#" + colorToHex(color).toUpperCase(Locale.getDefault());
                            colorSelected = true;
                            break;
                        case 2:
                            castPending = true;
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onComplete(int message) {
                switch (type) {
                    case 2:
                        // castPending only becomes true through a granted type 2 result, so
                        // playback resumes only after a granted video check.
                        if (castPending) {
                            playerView.resumePlayback();
                        }
                        break;
                    default:
                        break;
                }
                // With a rewarded card loaded, adUnlocked is cleared and the unlock is requested
                // again with the same ad id.
                if (adCard != null && adCard.adType == 3
                        && !TextUtils.isEmpty(adCard.adId)) {
                    adUnlocked = false;
                    unlockWithAd(adCard.adId);
                }
            }

            @Override
            public void onDismiss(int message) {

            }
        });
    }

    public final void loadUnlockAd() {
        // Without a video id no ad is requested.
        if (TextUtils.isEmpty(videoId)) {
            return;
        }

        addCallback(AdApi.getInstance()
                .getUnlockAd("VideoPlayer-unlock", videoId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ErrorAwareObserver<AdCardsBean>() {
                    @Override
                    public void onSuccess(@Nullable AdCardsBean card, @Nullable String msg) {
                        if (card == null) {
                            return;
                        }
                        // Only adType 3 with a non-empty adId is kept and unlocked at once; any
                        // other card is dropped and adCard keeps its previous value.
                        if (card.adType != 3 || TextUtils.isEmpty(card.adId)) {
                            return;
                        }
                        adCard = card;
                        unlockWithAd(card.adId);
                    }

                    @Override
                    public void onFailure(@Nullable String code, @Nullable String msg) {
                    }
                }));
    }

    public final void unlockWithAd(String adId) {
        VipAdManager.unlock(this, adId, "videoDetail_" + videoId, new UnlockCallback() {
            @Override
            public void onSuccess(int ret) {
                // From now on, showVipDialog picks its ad-variant texts.
                adUnlocked = true;
                // Success and failure send the same click; the target ends with an empty suffix
                // when adCard is null.
                AnalyticsEvent.create().setTarget("VideoPlayer-unlock_" + (adCard == null ? "" : adCard.adId)).setPage("videoDetail_" + videoId).sendClick();
            }

            @Override
            public void onFail(int ret) {
                AnalyticsEvent.create().setTarget("VideoPlayer-unlock_" + (adCard == null ? "" : adCard.adId)).setPage("videoDetail_" + videoId).sendClick();
            }
        });
    }
}
