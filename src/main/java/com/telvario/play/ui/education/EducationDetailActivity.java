/*
 * Shows one education item. The id comes from router injection or intent extras, a detail request
 * fetches the item, a permission check runs for paid items, and then a play-domain lookup and a
 * source lookup build the MediaSource handed to the PlayerView. The screen also hosts a video tab
 * and a comment tab, bullet comments (danmu) with colour gating, sharing, casting and saving watch
 * progress. Several fields carry per-item state that has to be reset when another item is picked:
 * itemId, knowledgeId, bundleId, videoType and the danmu unlock flags. EventBus subscriptions
 * react to item selection, pay success and audio-comment playback.
 */
package com.telvario.play.ui.education;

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

import adv.AdvertisementFactory;

import util.AdAvailabilityChecker;
import com.blankj.utilcode.util.ThreadUtils;
import com.telvario.common.utils.JsonUtils;
import app.util.Logger;
import app.util.StatusBarUtils;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.CancelAdapterBaseActivity;
import com.telvario.common.entity.EventMessage;
import com.telvario.common.entity.VideoPermissionBean;
import com.telvario.common.module.audio.AudioPlayer;
import com.telvario.common.service.MineModuleService;
import com.telvario.common.service.VIPModuleService;
import com.telvario.lib_player.danmaku.entity.DanmuItem;
import com.telvario.lib_player.layer.MoreMenuLayer;
import com.telvario.lib_player.player.view.PlayerView;
import com.telvario.lib_player.source.MediaSource;
import com.telvario.lib_player.source.PlayScene;
import com.telvario.lib_player.source.VideoType;
import com.telvario.magic.adv.entity.AdCardsBean;
import com.telvario.open.entity.ShareInfo;
import com.telvario.open.share.base.BaseShareSheet;
import com.telvario.play.R;
import com.telvario.play.entity.ContinueBean;
import com.telvario.play.entity.DanmuCommentBean;
import com.telvario.play.entity.EducationBean;
import com.telvario.play.entity.MgtvDisp;
import com.telvario.play.entity.MgtvVideoData;
import com.telvario.play.entity.PlayDomain;
import com.telvario.play.entity.SelectWorksData;
import com.telvario.play.entity.VideoSource;
import com.telvario.play.net.MgtvObserver;
import com.telvario.play.net.MgtvResponse;
import com.telvario.play.net.MultiRequestVideoInfoTask;
import com.telvario.play.net.PlayApiClient;
import com.telvario.play.ui.cast.CastActivity;
import com.telvario.play.ui.comment.EduCommentFragment;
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

import listener.CommentCountListener;
import listener.OnViewClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import api.VideoApi;
import mgtv.TrackUtils;

import app.playback.PlayPresenter;

import me.yokeyword.fragmentation.SupportFragment;

import app.display.QualityPrefs;

import app.router2.AppRouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.share.OpenRequest;

import api.ApiClient;

import callback.UnlockCallback;
import callback.VipCheckCallback;

import vipad.VipAdManager;

import cast.CastManager;

import http.HttpCallback;
import network.ErrorAwareObserver;
import network.HttpResponseObserver;
import network.JsonRequestBuilder;

import adapi.AdApi;

import app.model.NameHolder;
import app.model.TextHolder;
import events.RecommendStartEvent;
import events.SwitchPageEvent;

@Route(path = "/fanschool/detail")
public class EducationDetailActivity extends CancelAdapterBaseActivity implements CommentCountListener {

    /**
     * Used for the paid-video permission check and for the task report sent after five minutes of
     * playback.
     */
    @Autowired(name = "/vip/moduleService")
    VIPModuleService vipModuleService;


    @Autowired(name = "/moduleMine/moduleService")
    MineModuleService mineModuleService;
    /**
     * Single player for the screen: playback, danmu, cast state and the current MediaSource all go
     * through it.
     */
    PlayerView videoView;
    /**
     * Shown at most once per allow cycle, at the fifth second of playback; reset when the item
     * changes and on destroy.
     */
    BadgeNoticeView badgeNoticeView;
    private TextView videoTagView;
    private TextView commentTagView;
    private View videoLine;
    private View commentLine;
    private TextView danmuIconView;
    private View commentLayout;
    private TextView commentNumView;
    private TextView danmuBtnView;
    private TextView commentCountView;

    /**
     * Slot 0 holds the video fragment and slot 1 the comment fragment. Slot 1 is filled only when
     * comments are enabled.
     */
    SupportFragment[] mFragments = new SupportFragment[2];
    /**
     * Read by updateTabStyle to decide which tab is highlighted.
     */
    private boolean isTabVideo = true;
    private EducationBean educationBean;
    /**
     * Comes from the detail response. It is used for the permission check and the pay dialog, and
     * it is matched against pay-success events.
     */
    private String bundleId;
    /**
     * Starts FREE. It becomes PAID only when the permission check returns a status other than 1,
     * and it is reset to FREE whenever the item changes. It is read at the moment the MediaSource
     * is built.
     */
    VideoType videoType = VideoType.FREE;
    /**
     * Filled from the "itemId" extra, otherwise from "id" in initViews, otherwise from the detail
     * response. It is replaced when another item is selected.
     */
    @Autowired(name = "itemId")
    String itemId;
    /**
     * When it is non-empty, it takes precedence over itemId for the detail query and for ad
     * tracking. It is cleared on each item switch so that later queries go by itemId.
     */
    @Autowired(name = "knowledgeId")
    String knowledgeId;

    /**
     * The isRegistered guard stops a second register call from throwing; onDestroy undoes the
     * registration.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * initViews must run first: the listener setup and the cast reset dereference the views it
     * looks up.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, R.color.bg_black);
        initViews();
        initPlayerListeners();
        scheduleCastReset();
        // When the availability check fails, no detail request is made and the player stays empty.
        if (AdAvailabilityChecker.getInstance().isAvailable(this)) {
            loadVideoDetail();
        }
    }

    /**
     * Posts to the UI thread because resetCastState touches the player view.
     */
    private void resetCastStateLater() {
        ThreadUtils.runOnUiThread(this::resetCastState);
    }

    private void resetCastState() {
        CastManager.disconnect();
        videoView.setCastState(false);
    }

    /**
     * CastManager runs the callback in the background, the callback hops to the UI thread, and the
     * net effect is that any cast session is disconnected and the player's cast flag is cleared.
     */
    private void scheduleCastReset() {
        CastManager.runInBackground(this::resetCastStateLater);
    }


    /**
     * Exactly one key is sent. For knowledgeId "k1" and itemId "i1" the body is {knowledgeId: k1};
     * with an empty knowledgeId it is {resId: i1}.
     */
    private void loadVideoDetail() {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(knowledgeId)){
            params.put("knowledgeId", knowledgeId);
        } else {
            params.put("resId", itemId);
        }
        addCallback(PlayApiClient.getApiService().getKnowledgeDetails(ParameterParser.createRequestBodyFromMap(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<EducationBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<EducationBean> response) {
                        educationBean = response.getBody();
                        // A null body still goes to playVideo, which only shows its toast for this
                        // case.
                        if (educationBean == null) {
                            playVideo();
                            return;
                        }
                        // An id that was already known is kept; the response id only fills an
                        // empty field.
                        if (TextUtils.isEmpty(itemId)) itemId = educationBean.getItemId();
                        // bundleId must be set before initFragments and playVideo, because the
                        // permission check reads it.
                        bundleId = educationBean.getBundleId();
                        // 初始化 Fragment
                        initFragments();
                        unlockVideoAd();
                        playVideo();
                        // Zero or negative counts display "0". Only the text is set here;
                        // visibility is changed only by updateCommentCount.
                        if (educationBean.getCommentCount() > 0) {
                            commentNumView.setText(String.valueOf(educationBean.getCommentCount()));
                            commentCountView.setText(String.valueOf(educationBean.getCommentCount()));
                        } else {
                            commentNumView.setText("0");
                            commentCountView.setText("0");
                        }
                    }

                    @Override
                    public void onFail(HttpResponse<EducationBean> response) {

                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    /**
     * The permission check runs only when needPay is 1 and freeScope is not "FREE". For example,
     * needPay 1 with freeScope "PART" goes through the check, while needPay 0 goes straight to the
     * domain lookup with videoType still FREE.
     */
    private void playVideo() {
        if (educationBean == null) {
            Toast.makeText(this, "没有视频详情", Toast.LENGTH_SHORT).show();
            return;
        }
        // 付费视频需先校验观看权限
        if (educationBean.getNeedPay() == 1 && !TextUtils.equals(educationBean.getFreeScope(), "FREE")) {
            checkVideoPermission(bundleId);
        } else {
            fetchPlayDomain(educationBean.mgtvVideoId);
        }
    }

    /**
     * Kept so that onDestroy can cancel it.
     */
    private MultiRequestVideoInfoTask videoInfoTask;

    /**
     * A null body or a status of 1 leaves videoType unchanged. Either way the chain continues to
     * the domain lookup, so the type is settled before the source is built. API errors and request
     * failures end the chain without playback.
     */
    private void checkVideoPermission(String bundleId) {
        addCallback(vipModuleService.checkVideoPermission(bundleId, new HttpResponseObserver<HttpResponse<VideoPermissionBean>>() {
            @Override
            public void onApiSuccess(HttpResponse<VideoPermissionBean> response) {
                VideoPermissionBean authEntity = response.getBody();
                if (authEntity != null && authEntity.status != 1) {
                    videoType = VideoType.PAID;
                }
                fetchPlayDomain(educationBean.mgtvVideoId);
            }

            @Override
            public void onApiError(HttpResponse<VideoPermissionBean> response) {
            }

            @Override
            public void onRequestFailed() {
            }
        }));
    }

    /**
     * Uses the master host of the first retry-host entry, so retryHosts must hold at least one
     * element. The host and video id are then passed to the source lookup.
     */
    private void fetchPlayDomain(String videoId) {
        addCallback(VideoApi.getPlayDomain(new MgtvObserver<MgtvResponse<PlayDomain>>() {
            @Override
            public void onSuccess(@Nullable MgtvResponse<PlayDomain> response) {
                if (response.data != null) {
                    String host = response.data.retryHosts.get(0).master;
                    fetchVideoSources(host, videoId);
                }
            }

            @Override
            public void onFail(boolean expired, int code, @Nullable String msg) {

            }

            @Override
            public void onError(@Nullable String msg, @Nullable String localizeMsg) {
            }
        }));
    }

    /**
     * The playback URL is the info of the first source with a non-null disp. If no source has one,
     * nothing is set on the player.
     */
    private void fetchVideoSources(String host, String videoId) {
        addCallback(VideoApi.getVideoSources(host, videoId, new MgtvObserver<MgtvResponse<MgtvVideoData>>() {
            @Override
            public void onSuccess(@Nullable MgtvResponse<MgtvVideoData> response) {
                if (response == null || response.data == null) return;
                List<VideoSource> videoSources = response.data.videoSources;
                // An empty source list ends the chain without playback.
                if (videoSources.isEmpty()) return;
                MgtvDisp disp = null;
                // For sources [A (disp null), B (disp x), C (disp y)], disp becomes x.
                for (VideoSource videoSource : videoSources) {
                    if (videoSource.disp != null) {
                        disp = videoSource.disp;
                        break;
                    }
                }
                videoInfoTask = new MultiRequestVideoInfoTask(videoSources);
                // The list returned by request() replaces the original and is the one turned into
                // tracks.
                videoSources = videoInfoTask.request();
                if (disp != null) {
                    MediaSource source = new MediaSource.Builder()
                            .setMediaType(MediaSource.MEDIA_TYPE_VIDEO)
                            .setTitle(educationBean.getKnowledgeName())
                            .setCover(educationBean.getCoverUrl())
                            .setUrl(disp.info)
                            .setVideoType(videoType)
                            .buildUrlSource();
                    source.setTracks(TrackUtils.toTracks(videoSources));
                    videoView.setDataSource(source);
                    videoView.resumePlayback();
                }
            }

            @Override
            public void onFail(boolean expired, int code, @Nullable String msg) {
            }

            @Override
            public void onError(@Nullable String msg, @Nullable String localizeMsg) {
            }
        }));
    }


    /**
     * When comments are enabled, both fragments are looked up in the fragment manager first. If
     * either is missing, both are created and loaded with slot 0 shown. If both already exist, as
     * on a later load for another item, the comment fragment is pointed at the new knowledge id
     * and refreshed instead.
     */
    private void initFragments() {
        // 判断开关， 是否开启评论
        if (AppConfig.commentEnabled) {
            mFragments[0] = findFragment(EducationVideoFragment.class);
            mFragments[1] = findFragment(EduCommentFragment.class);
            if (mFragments[0] == null || mFragments[1] == null) {
                mFragments[0] = EducationVideoFragment.newInstance(educationBean.getBundleId(), itemId);
                mFragments[1] = EduCommentFragment.newInstance(itemId, educationBean.getKnowledgeId());
                loadMultipleRootFragment(R.id.fragment_container, 0, mFragments);
            } else {
                // another course picked on the page: the comments are its own
                ((EduCommentFragment) mFragments[1]).knowledgeId = educationBean.getKnowledgeId();
                ((EduCommentFragment) mFragments[1]).refreshComments();
            }
        } else mFragments[0] = findFragment(EducationVideoFragment.class);

        // This covers the comments-off case when no video fragment exists yet. With comments on,
        // slot 0 is already filled above, so this step is skipped.
        if (mFragments[0] == null) {
            mFragments[0] = EducationVideoFragment.newInstance(educationBean.getBundleId(), itemId);
            loadRootFragment(R.id.fragment_container, mFragments[0]);
        }
    }


    /**
     * Called by the comment fragment through CommentCountListener; it goes to the visibility-aware
     * count update.
     */
    @Override
    public void onCommentCount(int commentCount) {
        updateCommentCount(commentCount);
    }

    /**
     * A null code is ignored. Codes 101 to 105 have their own handling, and any other code is
     * reported under the name TrackUtils.toEventName gives it.
     */
    private void handleVideoEvent(app.player.analytics.AnalyticsEvent event) {
        if (event.getCode() == null) return;
        //弹幕事件
        if (event.getCode() == 101) {
            loadBarrageList();
            return;
        }
        if (event.getCode() == 102) {
            AnalyticsEvent.create().setPage("videoDetail_" + itemId).setTarget("play").sendClick();
            return;
        }
        if (event.getCode() == 103) {
            AnalyticsEvent.create().setPage("videoDetail_" + itemId).setTarget("pause").sendClick();
            return;
        }
        // 104 saves progress first, while educationBean still belongs to the old item, and then
        // switches to the item selected in the video fragment.
        if (event.getCode() == 104) {
            saveWatchProgress();
            reloadSelectedVideo();
            return;
        }
        if (event.getCode() == 105) {
            AnalyticsEvent.create().setPage("videoDetail_" + itemId).setTarget(event.getValue()).sendVideoStatus();
            return;
        }
        // Any other code, for example one outside 101 to 105, becomes a video-status event.
        AnalyticsEvent.create().setPage("videoDetail_" + itemId).setTarget(TrackUtils.toEventName(event.getCode())).sendVideoStatus();
    }

    /**
     * Wires the player callbacks to the actions of this screen, then sets up the tab, danmu-button
     * and danmu-icon click handlers.
     */
    private void initPlayerListeners() {
        videoView.setPlayerViewListener(new PlayerEventListener() {
            @Override
            public void onPause() {
                // The purchase page opens only when checkLogin(true) returns true.
                if (UserSession.checkLogin(true)) {
                    AppRouter.route("/mine/vipBuy");
                }
            }

            @Override
            public void onFinish() {
                if (UserSession.checkLogin(true)) {
                    // Opens the pay dialog for the current bundleId; bundleId is null until
                    // details arrive.
                    PayDialog.newInstance(bundleId).showDialog(getSupportFragmentManager());
                }
            }


            @Override
            public void onError() {
                // Creates the shared danmu dialog lazily. The danmu button below uses the same
                // instance and the same send handler.
                if (addDanmuDialog == null) {
                    addDanmuDialog = new AddDanmuDialog();
                    addDanmuDialog.setOnDialogListener((text, color) -> onDanmuSend(text, color));
                }
                addDanmuDialog.showIfNotShown(getSupportFragmentManager());
            }

            @Override
            public void onPlayStateChanged(int direct) {
                // Both branches send the same "fullScreen" click, whatever the direction value is.
                if (direct == 1) {
                    AnalyticsEvent.create().setPage("videoDetail_" + itemId).setTarget("fullScreen").sendClick();
                } else {
                    AnalyticsEvent.create().setPage("videoDetail_" + itemId).setTarget("fullScreen").sendClick();
                }
            }

            @Override
            public void onResume() {
                // Switches to the item currently selected in the video fragment.
                reloadSelectedVideo();
            }

            @Override
            public void onDataReport(@NonNull String title, @NonNull String url) {
                AppRouter.route(url);
            }

            @Override
            public void onDestroy() {
                CastManager.stopDiscovery();
            }

            @Override
            public void onBufferUpdate(int current, int duration) {
                // current is in milliseconds, so position 5 covers 5000 to 5999 ms. canShow
                // together with setAllowShow(false) keeps the badge from showing again until it is
                // reset.
                int position = current / 1000;
                if (badgeNoticeView.canShow() && position == 5) {
                    badgeNoticeView.setAllowShow(false);
                    badgeNoticeView.show();
                }

                long seconds = (current / 1000);
                long minutes = seconds / 60;
                seconds = seconds % 60;
                // Matches when current is between 300000 and 300999 ms, that is five minutes into
                // playback.
                if (minutes == 5 && seconds == 0) { // 播放5分钟上报完成
                    // The numeric fields are built from constants: taskId "7", taskIntegral "1"
                    // and tradeType "27".
                    RequestBody params = new JsonRequestBuilder()
                            .put("taskId", 7 + "")
                            .put("taskIntegral", 1 + "")
                            .put("tradeChannel", "mes")
                            .put("tradeType", (7 + 20) + "")
                            .put("userId", UserSession.getUserId())
                            .build();
                    vipModuleService.openVipPage(params);
                }
            }

            @Override
            public void onPrepared() {
                // getCurrentPosition is in milliseconds; the cast screen is given whole seconds,
                // for example 95400 ms becomes 95.
                long position = videoView.getCurrentPosition() / 1000;
                castToScreen(position);
                AnalyticsEvent.create().setPage("videoDetail_" + itemId).setTarget("castScreen").sendClick();
            }

            @Override
            public void onStart() {
                // Closing the screen goes through the overridden finish, which saves progress.
                EducationDetailActivity.this.finish();
            }

            @Override
            public void onComplete() {
                long position = videoView.getCurrentPosition() / 1000;
                castToScreen(position);
            }

            @Override
            public void onRetry() {
                // Sharing needs the loaded details; before they arrive a toast is shown instead.
                if (educationBean != null) {
                    // 分享
                    shareVideo(educationBean);
                } else {
                    Toast.makeText(EducationDetailActivity.this, "数据正在初始化，请稍后再试！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStop() {
                // Mode 2 is the video-unlock dialog. Only mode 1 uses the position argument, so -1
                // is ignored here.
                showVipDialog(2, -1);
            }

            @Override
            public void onPlaySourceChanged(@NonNull app.player.analytics.AnalyticsEvent event) {
                handleVideoEvent(event);
            }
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
        // The button toggles the dialog: a second tap dismisses it. Opening it requires
        // checkLogin(true) to pass.
        findViewById(R.id.tv_danmu_btn).setOnClickListener(v -> {
            if (addDanmuDialog == null) {
                addDanmuDialog = new AddDanmuDialog();
                addDanmuDialog.setOnDialogListener((text, color) -> onDanmuSend(text, color));
            }
            if (addDanmuDialog.isDialogShowing()) {
                addDanmuDialog.dismiss();
            } else {
                if (UserSession.checkLogin(true)) {
                    addDanmuDialog.showIfNotShownByTag(getSupportFragmentManager());
                    AnalyticsEvent.create().setPage("videoDetail_" + itemId).setTarget("barrage").sendClick();
                }
            }
        });
        danmuIconView.setOnClickListener(v -> {
            onDanmuIconClick(v);
        });
    }

    /**
     * When the position has reached the duration it is stored as 0, so a finished video restarts
     * from the beginning. For example, 125400 ms of a 600000 ms video stores 125 seconds, both
     * locally under "current_run_" plus the alyId and on the server.
     */
    private void saveWatchProgress() {
        if (educationBean == null) {
            return;
        }
        long currentPosition = videoView.getCurrentPosition();
        // Returns early before the details are loaded, because the storage key and videoId come
        // from educationBean.
        if (currentPosition >= videoView.getDuration()) {
            currentPosition = 0;
        }
        ContinueBean bean = new ContinueBean();
        bean.current_position = (int) currentPosition / 1000;
        SpUtils.putValue(this, "current_run_" + educationBean.getAlyId(), JsonUtils.toJson(bean));
        // Users without a token get only the local copy.
        if (TextUtils.isEmpty(UserSession.getToken())) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("playTime", currentPosition / 1000 + "");
        map.put("videoId", educationBean.getAlyId());
        // The upload result is not acted on; every callback is empty.
        PlayApiClient.getApiService().addVideoProgress(ParameterParser.createRequestBodyFromMap(map)).compose(RxSchedulers.applySchedulers()).subscribe(new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {

            }

            @Override
            public void onFail(HttpResponse response) {

            }

            @Override
            public void onError() {

            }
        });
    }

    public static void onDanmuIconClick(View view) {
    }

    /**
     * Created lazily and shared by the danmu button and the player's onError callback.
     */
    private AddDanmuDialog addDanmuDialog;


    /**
     * Holds the sheet that shareWithPoetry returns.
     */
    private BaseShareSheet shareSheet;

    /**
     * The colour used for the next send. "#FFF5FE" is the default; any other value comes from VIP
     * or a one-off unlock and is reset after a non-VIP send or an item switch.
     */
    private String danmuColor = "#FFF5FE";


    /**
     * A failed request, or share info with a null or empty ext list, falls back to the plain web
     * share. Otherwise the server's URL, title, description, cover and ext items are shared.
     */
    private void shareVideo(EducationBean bean) {
        addCallback(ApiClient.getGoService().getShareInfo(bean.getItemId())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ErrorAwareObserver<ShareInfo>() {
                    @Override
                    public void onFailure(@Nullable String code, @Nullable String msg) {
                        shareToWeb(bean);
                    }

                    @Override
                    public void onSuccess(@Nullable ShareInfo shareInfo, @Nullable String msg) {
                        if (shareInfo == null || shareInfo.ext == null || shareInfo.ext.isEmpty()) {
                            shareToWeb(bean);
                            return;
                        }
                        OpenRequest manager = new OpenRequest();
                        manager.setUrl(shareInfo.shareUrl);
                        manager.setTitle(shareInfo.shareTitle);
                        manager.setDesc(shareInfo.shareDesc);
                        manager.setImageUrl(shareInfo.shareCover);
                        manager.setPoetryFormItems(shareInfo.ext);
                        manager.setShareType(OpenRequest.TYPE_WEBPAGE);
                        manager.setVideoId(bean.getItemId());
                        shareSheet = manager.shareWithPoetry(EducationDetailActivity.this);
                    }
                }));
    }

    /**
     * Builds the share from the activity's itemId and educationBean fields, so educationBean must
     * already be loaded.
     */
    private void shareToWeb(EducationBean bean) {
        OpenRequest manager = new OpenRequest();
        manager.setUrl("https://m.app.example/pages/fanschool/play?itemId=" + itemId);
        manager.setTitle(educationBean.getKnowledgeName());
        manager.setDesc(educationBean.getKnowledgeDetail());
        manager.setImageUrl(educationBean.getCoverUrl());
        manager.setShareType(OpenRequest.TYPE_WEBPAGE);
        manager.share(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_education_video_detail;
    }

    /**
     * The "id" and "knowledge_id" extras come from startByItemId and startByKnowledgeId and are
     * used only when injection left the field empty.
     */
    private void initViews() {
        Intent intent = getIntent();
        if (TextUtils.isEmpty(itemId)) itemId = intent.getStringExtra("id");
        if (TextUtils.isEmpty(knowledgeId)) knowledgeId = intent.getStringExtra("knowledge_id");
        String title = intent.getStringExtra("title");
        //视频视图
        videoView = findViewById(R.id.videoView);
        badgeNoticeView = findViewById(R.id.badge_notice_view);
        //设置tag
        videoTagView = findViewById(R.id.tv_video_tag);
        commentTagView = findViewById(R.id.tv_comment_tag);

        videoLine = findViewById(R.id.line_video);
        commentLine = findViewById(R.id.line_comment);
        danmuIconView = findViewById(R.id.iv_danmu_icon);
        commentNumView = findViewById(R.id.tv_comment_num);
        commentCountView = findViewById(R.id.comment_count);
        commentLayout = findViewById(R.id.layout_comment);
        danmuBtnView = findViewById(R.id.tv_danmu_btn);

        videoView.setRatioMode(1);
        videoView.setPlayerMode(0);
        videoView.attachPresenter(new PlayPresenter());
        videoView.setAdvFactory(new AdvertisementFactory());
        videoView.setPlayScene(PlayScene.SCENE_LONG);

        // Every listed layer is attached to the player view through bindPlayerView.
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
                .bindPlayerView(videoView);

        // This runs after all views are looked up, because it changes visibility on several of
        // them.
        updateCommentVisibility();
        // 判断开关，是否开启评论
        if (AppConfig.commentEnabled) {
            commentLayout.setVisibility(View.VISIBLE);
            // Tapping the comment area switches to the comment tab and refreshes that fragment if
            // it exists.
            commentLayout.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    switchTab(true);
                    EduCommentFragment fragment = findFragment(EduCommentFragment.class);
                    if (fragment != null) {
                        fragment.refreshComments();
                    }
                }
            });
        } else {
            commentLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 101 is the request code castToScreen uses when it starts the cast screen. A result code of 1
     * with a known itemId starts the cast connection for that item.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == 1 && !TextUtils.isEmpty(itemId)) {
            CastManager.connect(itemId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Audio-comment playback is paused together with the video.
        if (videoView != null) videoView.pause();
        AudioPlayer.getInstance().pause2();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) videoView.resume();
        // Each resume counts as a page view for the current itemId.
        AnalyticsEvent.create().setPage("videoDetail_" + itemId).sendView();
    }

    @Override
    public void onStop() {
        super.onStop();
        AnalyticsEvent.create().setPage("videoDetail_" + itemId).sendExit();
    }

    /**
     * The event text is compared with bundleId. On a match the current source is switched to FREE
     * and playback resumes in place, with no new detail request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(TextHolder event) {
        if (videoView != null && TextUtils.equals(bundleId, event.getText())) {
            MediaSource dataSource = videoView.getDataSource();
            if (dataSource != null) {
                dataSource.setVideoType(VideoType.FREE);
                videoView.resumePlayback();
            }
        }

    }


    /**
     * Progress is saved first, while educationBean still refers to the old item. Then every
     * per-item field is reset, danmu for the new itemId is loaded, and the details are requested
     * by itemId because knowledgeId is cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoSelectEvent(NameHolder event) {
        saveWatchProgress();
        this.itemId = event.getName();
        videoView.resetPlayback();
        videoType = VideoType.FREE;
        danmuUnlocked = false;
        danmuColor = "#FFF5FE";
        danmuVipAllowed = false;
        knowledgeId = null;
        badgeNoticeView.reset();
        loadBarrageList();

        loadVideoDetail();
        AnalyticsEvent.create().setPage("videoDetail_" + itemId).sendView();
    }

    /**
     * The player, the source task, the badge and the ad manager are released before
     * super.onDestroy; EventBus is unregistered afterwards.
     */
    @Override
    public void onDestroy() {
        if (videoView != null) videoView.release();
        if (videoInfoTask != null) videoInfoTask.cancel();
        badgeNoticeView.reset();
        VipAdManager.release();
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Progress is saved after super.finish(); educationBean is still held then, so every finish
     * path, including the player's onStart callback, stores progress.
     */
    @Override
    public void finish() {
        super.finish();
        saveWatchProgress();
    }

    /**
     * At most one tip dialog is kept; a new one is built only when none is showing.
     */
    private CommonDialog vipTipDialog;

    /**
     * Mode 1 is for coloured danmu and mode 2 is for video unlocking. advTipMode picks the
     * ad-variant text, and any other mode gives an empty message. The positive button opens the
     * VIP purchase page, and the negative button goes to requestUnlock with the same mode and
     * position.
     */
    private void showVipDialog(int mode, int position) {
        if (this.vipTipDialog == null || !this.vipTipDialog.isShowing()) {
            String desc = "";

            switch (mode) {
                case 1:
                    if (advTipMode) {
                        desc = getResources().getString(R.string.video_danmu_vip_adv_tip);
                    } else {
                        desc = getResources().getString(R.string.video_danmu_vip_tip);
                    }
                    break;
                case 2:
                    if (advTipMode) {
                        desc = getResources().getString(R.string.video_vip_adv_tip);
                    } else {
                        desc = getResources().getString(R.string.video_vip_tip);
                    }
            }

            this.vipTipDialog = new CommonDialog(this).setMessage(desc).setListener(new CommonDialog.ButtonListener() {
                @Override
                public void onPositive(Dialog dialog) {
                    if (UserSession.checkLogin(true)) {
                        dialog.dismiss();
                        AppRouter.route("/mine/vipBuy");
                    }

                }

                @Override
                public void onNegative(Dialog dialog) {
                    if (UserSession.checkLogin(true)) {
                        dialog.dismiss();
                        requestUnlock(mode, position);
                    }
                }
            });
            this.vipTipDialog.show();
        }
    }

    private void requestUnlock(int mode, int position) {
        // A successful result in mode 1 rebuilds the colour from position and allows one coloured
        // send. In mode 2 it sets danmuVipAllowed. The completion callback then resumes playback
        // in mode 2 and, when an unlock ad is cached, starts it.
        VipAdManager.checkVipOrAd(this, new VipCheckCallback() {
            @Override
            public void onResult(boolean success, int errorCode) {
                if (success) {
                    switch (mode) {
                        case 1:
                            // position is the colour int from onDanmuSend. For example, 0xFF12AB34
                            // becomes "12ab34" and then "#12AB34".
                            danmuColor = "#" + colorToHex(position).toUpperCase(Locale.getDefault());
                            danmuUnlocked = true;
                            break;
                        case 2:
                            danmuVipAllowed = true;
                            break;
                    }
                }
            }

            @Override
            public void onStart(int i) {

            }

            @Override
            public void onDismiss(int i) {

            }

            @Override
            public void onComplete(int i) {
                switch (mode) {
                    case 1:
                        danmuUnlocked = danmuUnlocked;
                        break;
                    case 2:
                        // Resumes only when the check above succeeded in mode 2.
                        if (danmuVipAllowed) {
                            videoView.resumePlayback();
                        }
                        break;
                }

                // Only a cached card with adType 3 and a non-empty adId triggers an ad unlock;
                // advTipMode is cleared before it starts.
                if (adCardsBean != null && adCardsBean.adType == 3) {
                    if (!TextUtils.isEmpty(adCardsBean.adId)) {
                        advTipMode = false;
                        unlockWithAd(adCardsBean.adId);
                    }
                }

            }
        });
    }

    /**
     * The ad and its analytics are keyed by knowledgeId when it is set, and by itemId otherwise.
     * Both outcomes send the same click event, and success switches the tip texts to their ad
     * variant.
     */
    private void unlockWithAd(String adId) {
        final String trackId = TextUtils.isEmpty(knowledgeId) ? itemId : knowledgeId;
        VipAdManager.unlock(this, adId, "videoDetail_" + trackId, new UnlockCallback() {
            @Override
            public void onFail(int i) {
                AnalyticsEvent.create().setTarget("VideoPlayer-unlock_" + (adCardsBean == null ? "" : adCardsBean.adId)).setPage("videoDetail_" + trackId).sendClick();

            }

            @Override
            public void onSuccess(int i) {
                advTipMode = true;
                AnalyticsEvent.create().setTarget("VideoPlayer-unlock_" + (adCardsBean == null ? "" : adCardsBean.adId)).setPage("videoDetail_" + trackId).sendClick();
            }
        });
    }

    /**
     * Set by unlockVideoAd only for cards with adType 3 and a non-empty adId; reused by
     * requestUnlock.
     */
    private AdCardsBean adCardsBean;

    /**
     * Set by a mode-2 unlock and checked before resuming playback. It is cleared on every item
     * switch.
     */
    private boolean danmuVipAllowed = false;
    /**
     * Allows one coloured send for a non-VIP user and is cleared after that send succeeds.
     */
    private boolean danmuUnlocked = false;

    /**
     * Requests the "VideoPlayer-unlock" ad for this item. A qualifying card is cached and its
     * unlock starts at once.
     */
    private void unlockVideoAd() {
        String trackId = itemId;
        if (!TextUtils.isEmpty(knowledgeId)) trackId = knowledgeId;
        addCallback(AdApi.getInstance().getUnlockAd("VideoPlayer-unlock", trackId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ErrorAwareObserver<AdCardsBean>() {
                    @Override
                    public void onSuccess(@Nullable AdCardsBean adCardsBean, @Nullable String msg) {
                        if (adCardsBean != null && adCardsBean.adType == 3) {
                            if (!TextUtils.isEmpty(adCardsBean.adId)) {
                                EducationDetailActivity.this.adCardsBean = adCardsBean;
                                unlockWithAd(EducationDetailActivity.this.adCardsBean.adId);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@Nullable String code, @Nullable String msg) {

                    }
                }));
    }

    /**
     * True after an ad unlock succeeds, which switches showVipDialog to the ad-variant texts.
     */
    private boolean advTipMode = false;

    /**
     * Keeps only red, green and blue, so alpha is dropped. Each part is padded to two lowercase
     * hex digits: r 5, g 171, b 0 gives "05ab00".
     */
    public static String colorToHex(int color) {
        // 获取红色分量的十六进制值
        String redHex = Integer.toHexString(Color.red(color));
        // 获取绿色分量的十六进制值
        String greenHex = Integer.toHexString(Color.green(color));
        // 获取蓝色分量的十六进制值
        String blueHex = Integer.toHexString(Color.blue(color));

        // 如果分量的十六进制值只有一位，则在前面加上0
        if (redHex.length() == 1) {
            redHex = "0" + redHex;
        }
        if (greenHex.length() == 1) {
            greenHex = "0" + greenHex;
        }
        if (blueHex.length() == 1) {
            blueHex = "0" + blueHex;
        }

        // 拼接颜色分量的十六进制值，并返回结果
        return redHex + greenHex + blueHex;
    }

    /**
     * An empty itemId shows a toast and sends no request. A successful response adds the whole
     * returned list to the player's danmu.
     */
    private void loadBarrageList() {
        if (TextUtils.isEmpty(itemId)) {
            Toast.makeText(this, "视频详情Id为空", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestBody params = new JsonRequestBuilder()
                .put("resItemId", itemId)
                .build();
        addCallback(PlayApiClient.getApiService().getBarrageList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<List<DanmuItem>>>() {
                    @Override
                    public void onSuccess(HttpResponse<List<DanmuItem>> response) {
                        List<DanmuItem> danmuItems = response.getBody();
                        videoView.addDanmuList(danmuItems);
                    }

                    @Override
                    public void onFail(HttpResponse<List<DanmuItem>> response) {
                        Logger.debug(response.toString());
                        // The server message is shown on a failed response.
                        ToastUtil.show(EducationDetailActivity.this, "" + response.getMsgInfo());
                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    /**
     * The colour is compared in uppercase "#RRGGBB" form. Only "#FFF5FE" is sent directly, in
     * that colour. Other colours require VIP or a prior unlock; otherwise the colour
     * int goes to the unlock dialog as position.
     */
    private void onDanmuSend(String text, int color) {
        String hexColor = "#" + colorToHex(color).toUpperCase(Locale.getDefault());
        // 判断是否登录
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

        if (TextUtils.equals(hexColor, "#FFF5FE")) { // 白色弹幕
            danmuColor = hexColor;
            sendBarrage(text);
        } else { // 彩色弹幕
            // VIP users can always send colour; other users can send once after an unlock.
            if (UserSession.isVip() || danmuUnlocked) { // VIP和已解锁的可以发彩色弹幕
                danmuColor = hexColor;
                sendBarrage(text);
            } else { // 普通用户需要解锁
                // The raw colour int travels as position and is turned back into hex in
                // requestUnlock.
                EducationDetailActivity.this.showVipDialog(1, color);

            }
        }
    }

    /**
     * stime is the player position in milliseconds. Mode "1" and size "12" match the local item
     * that filterDanmuComment adds after success. On success the filtered text is shown, a non-VIP
     * one-off colour is used up, and the dialog is closed.
     */
    private void sendBarrage(String content) {
        RequestBody requestBody = new JsonRequestBuilder()
                .put("color", danmuColor)
                .put("content", content)
                .put("mode", "1")
                .put("resItemId", itemId)
                .put("size", "12")
                .put("stime", videoView.getCurrentPosition() + "")
                .build();
        addCallback(PlayApiClient.getApiService().addBarrage(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<HttpResponse>>() {
                    @Override
                    public void onSuccess(HttpResponse<HttpResponse> response) {
                        Logger.debug(response.getMsgInfo());

                        // The current colour is passed now, so resetting danmuColor below does not
                        // change the danmu shown.
                        filterDanmuComment(content, danmuColor);

                        // For example, a non-VIP user who unlocked "#12AB34" sends once, and then
                        // the flag clears and the colour returns to "#FFF5FE", so the next
                        // coloured send asks again.
                        if (!UserSession.isVip() && danmuUnlocked && !TextUtils.equals(danmuColor, "#FFF5FE")) {
                            danmuUnlocked = false;
                            danmuColor = "#FFF5FE";
                        }

                        if (addDanmuDialog != null) {
                            addDanmuDialog.dismiss();
                        }
                        ToastUtil.showStringToast("发送成功");
                    }

                    @Override
                    public void onFail(HttpResponse<HttpResponse> response) {
                        ToastUtil.show(EducationDetailActivity.this, "" + response.getMsgInfo());
                        Logger.debug(response.toString());
                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    /**
     * Runs only when slot 0 holds the video fragment, which is not the case before initFragments.
     * Danmu state is reset either way; the item only changes when a selection exists.
     */
    private void reloadSelectedVideo() {
        if (mFragments[0] instanceof EducationVideoFragment) {
            danmuUnlocked = false;
            danmuColor = "#FFF5FE";
            danmuVipAllowed = false;

            SelectWorksData selectedWork = ((EducationVideoFragment) mFragments[0]).getSelectedWorks();
            if (selectedWork != null) {
                this.itemId = selectedWork.id;
                videoType = VideoType.FREE;
                // Cleared so that the next detail request queries by resId with the new itemId.
                knowledgeId = null;
                videoView.resetPlayback();

                loadVideoDetail();

            }
        }
    }

    /**
     * Picks the track that matches the quality preference among the source's tracks of type 1.
     * Before a source exists, only a toast is shown. The cast screen result returns through
     * onActivityResult with code 101.
     */
    private void castToScreen(long position) {
        MediaSource dataSource = videoView.getDataSource();
        if (dataSource != null) {
            String url = QualityPrefs.helper.selectTrackByQuality(dataSource.getTracks(1)).getUrl();
            CastActivity.startForResult(this, url, position, 101);
        } else {
            ToastUtil.show(this, "正在获取视频信息...");
        }
    }

    /**
     * 展示视频、评论Tab
     *
     * @param isComment 是否展示评论Tab：
     *                  true：是评论Tab；
     *                  false：是视频Tab
     */
    private void switchTab(boolean isComment) {
        // The comment tab needs mFragments[1] to be filled, which only happens when initFragments
        // runs with comments enabled.
        isTabVideo = !isComment;
        updateTabStyle();
        showHideFragment(mFragments[isComment ? 1 : 0]);
        if (isComment) {
            AnalyticsEvent.create().setPage("videoDetail_" + itemId).setTarget("discuss").sendClick();
        }
    }

    /**
     * 更新视频和评论tab的字体样式
     */
    private void updateTabStyle() {

        // The selected tab gets the theme colour, a bold face and its underline; the other tab
        // gets the grey colour, a normal face and no underline.
        if (isTabVideo) {
            videoTagView.setTextColor(getResources().getColor(R.color.theme_main_blue));
            commentTagView.setTextColor(getResources().getColor(R.color.se_333333));
            videoLine.setVisibility(View.VISIBLE);
            commentLine.setVisibility(View.GONE);
            videoTagView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
            commentTagView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//正常

        } else {
            videoTagView.setTextColor(getResources().getColor(R.color.se_333333));
            commentTagView.setTextColor(getResources().getColor(R.color.theme_main_blue));
            videoLine.setVisibility(View.GONE);
            commentLine.setVisibility(View.VISIBLE);
            videoTagView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//正常
            commentTagView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗

        }
    }

    /**
     * The raw text goes to the server, and the returned comment text, not the input, is shown
     * locally with the given colour. When the body is null or the call fails, nothing is added.
     */
    private void filterDanmuComment(String commentText, String color) {
        RequestBody requestBody = new JsonRequestBuilder()
                .put("comment", commentText)
                .build();
        addCallback(PlayApiClient.getApiService().getDanmuFilterComment(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<DanmuCommentBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<DanmuCommentBean> response) {
                        if (response.isSuccess()) {
                            if (response.getBody() != null) {
                                Log.e("filterDanmu", response.getBody().getComment() + "");
                                DanmuItem item = new DanmuItem();
                                item.setColor(color);
                                item.setMode(1);
                                item.setSize(12);
                                item.setContent(response.getBody().getComment());
                                videoView.addDanmu(item);
                            }
                        }
                    }

                    @Override
                    public void onFail(HttpResponse<DanmuCommentBean> response) {

                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 shows a toast when the first permission is denied; all other codes go to
        // the base class.
        if (requestCode == 1) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.show(EducationDetailActivity.this, "没有sd卡读写权限, 无法下载");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecomendVideoStartEvent(RecommendStartEvent event) {
        // Pauses only when the player exists and is playing.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    // 接受消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(EventMessage mMessage) {
        // Audio comment playback pauses the video, and stopping it resumes the video (resume(): the
        // pause clears what resumePlayback needs), unless it stops because the screen pauses.
        if (EventMessage.MsgId.AUIDO_COMMENT_PLAY.equals(mMessage.getMsgId())) {
            videoView.pause();
        } else if (EventMessage.MsgId.AUIDO_COMMENT_STOP.equals(mMessage.getMsgId())
                && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            videoView.resume();
        }
    }

    /**
     * Opens the comment tab without the analytics click that switchTab sends; it needs
     * mFragments[1] to be filled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoSwitchPageEvent(SwitchPageEvent event) {
        isTabVideo = false;
        updateTabStyle();
        showHideFragment(mFragments[1]);
    }

    /**
     * A count of 0 or less hides both count views; a positive count shows them with the number.
     */
    private void updateCommentCount(int commentCount) {
        if (commentCount > 0) {
            commentNumView.setVisibility(View.VISIBLE);
            commentNumView.setText(String.valueOf(commentCount));
            commentCountView.setVisibility(View.VISIBLE);
            commentCountView.setText(String.valueOf(commentCount));
        } else {
            commentNumView.setVisibility(View.GONE);
            commentCountView.setVisibility(View.GONE);
        }
    }

    /**
     * When comments are off, the comment tab, its underline, the count and both danmu controls are
     * hidden; when on, all are shown except the underline, which updateTabStyle manages.
     */
    private void updateCommentVisibility() {
        if (AppConfig.commentEnabled) {
            commentTagView.setVisibility(View.VISIBLE);
            commentNumView.setVisibility(View.VISIBLE);
            danmuIconView.setVisibility(View.VISIBLE);
            danmuBtnView.setVisibility(View.VISIBLE);
        } else {
            commentTagView.setVisibility(View.GONE);
            commentLine.setVisibility(View.GONE);
            commentNumView.setVisibility(View.GONE);
            danmuIconView.setVisibility(View.GONE);
            danmuBtnView.setVisibility(View.GONE);
        }
    }

    public static void startByItemId(Context context, String itemId) {
        Intent intent = new Intent(context, EducationDetailActivity.class);
        // Read in initViews as a fallback when no "itemId" extra was injected.
        intent.putExtra("id", itemId);
        context.startActivity(intent);
    }

    public static void startByKnowledgeId(Context context, String knowledgeId) {
        Intent intent = new Intent(context, EducationDetailActivity.class);
        // Read in initViews as a fallback when no "knowledgeId" extra was injected.
        intent.putExtra("knowledge_id", knowledgeId);
        context.startActivity(intent);
    }
}
