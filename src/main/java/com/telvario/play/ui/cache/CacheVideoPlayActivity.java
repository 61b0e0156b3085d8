/*
 * Plays a locally cached video full screen in landscape, for an item id passed in the launching
 * intent. initView reads and checks the id, sets up the player view and its layers, then calls
 * loadMediaSource. That method either plays the cached entry directly, or first fetches play info
 * from VideoApi and adds its auth token to the source. Both paths look up the entry in
 * VideoCacheStore, map it with VideoSourceMapper, set it on the player and resume. The lifecycle
 * callbacks pause, resume and release the player, and they allow for a null player because
 * initView can return before creating it.
 */
package com.telvario.play.ui.cache;

import app.cache2.Callback;
import app.cache2.VideoCacheEntity;
import app.cache2.VideoCacheStore;
import app.cache2.VideoSourceMapper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import util.AdAvailabilityChecker;

import com.telvario.common.base.BaseViewActivity;
import com.telvario.lib_player.layer.MoreMenuLayer;
import com.telvario.lib_player.player.view.PlayerView;
import com.telvario.lib_player.source.MediaSource;
import com.telvario.lib_player.source.PlayScene;
import com.telvario.play.R;
import com.telvario.play.entity.PlayInfoData;

import app.util2.ToastUtil;

import app.playback.PlayPresenter;
import app.player.layer.ControlLayer;
import app.player.layer.FullscreenControlLayer;
import app.player.layer.GestureOverlay;
import app.player.layer.GestureProgressLayer;
import app.player.layer.GestureProgressLayer2;
import app.player.layer.LayerManager;
import app.player.layer.LockLayer;
import app.player.layer.PlaceholderLayer;
import app.player.layer.TitleBarLayer;

import layers.CompletionLayer;
import layers.ErrorLayer;
import layers.LoadingLayer;

import api.VideoApi;

import network.ErrorAwareObserver;

import status.StatusLayer;

public class CacheVideoPlayActivity extends BaseViewActivity {

    /**
     * Set by checkItemId from the "item_id" extra; when it is null or empty the activity finishes.
     */
    public String mItemId;
    /**
     * Stays null when the id check fails, which is why onPause, onResume and onDestroy test it
     * before use.
     */
    public PlayerView mPlayerView;

    /**
     * Launches the player for one cached item; itemId travels as the "item_id" extra that
     * checkItemId reads back.
     */
    public static void startActivity(Activity activity, String itemId){
        Intent intent = new Intent(activity, CacheVideoPlayActivity.class);
        intent.putExtra("item_id", itemId);
        activity.startActivity(intent);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Full screen and landscape are set before the id check, so they apply even on a run that
        // finishes at once.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // An empty id shows a toast and finishes the activity, and the rest of initView is
        // skipped.
        checkItemId();
        if (TextUtils.isEmpty(mItemId)) {
            return;
        }

        mPlayerView = findViewById(R.id.videoView);
        // StatusLayer is added straight to the view. The other layers go through the layer
        // manager, where only ErrorLayer shows on top.
        mPlayerView.addLayer(new StatusLayer());
        mPlayerView.setRatioMode(1);
        mPlayerView.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mPlayerView.setPlayScene(PlayScene.SCENE_FULLSCREEN);
        mPlayerView.attachPresenter(new PlayPresenter());
        // Volume, brightness and their progress show on one GestureProgressLayer.
        new LayerManager(this)
                .addLayer(new GestureOverlay())
                .addLayer(new ErrorLayer())
                .addLayer(new FullscreenControlLayer())
                .addLayer(new ControlLayer())
                .addLayer(new TitleBarLayer())
                .addLayer(new LoadingLayer())
                .addLayer(new PlaceholderLayer())
                .addLayer(new CompletionLayer())
                .addLayer(new GestureProgressLayer2())
                .addLayer(new MoreMenuLayer())
                .addLayer(new LockLayer())
                .addLayer(new GestureProgressLayer())
                .bindPlayerView(mPlayerView);

        // Runs only after the layers are bound to the player view, so the source is set on a fully
        // assembled view.
        loadMediaSource();

    }

    public final void checkItemId(){
        mItemId = getIntent().getStringExtra("item_id");
        if (TextUtils.isEmpty(mItemId)){
            ToastUtil.showStringToast("缓存视频不存在");
            // finish() does not stop the caller, so initView checks mItemId again and returns on
            // its own.
            finish();
        }
    }

    public final void loadPlayInfo(String itemId){

        // Callback for the play-info request: on success the cached entry plays with the server's
        // auth token, on failure nothing is set on the player.
        ErrorAwareObserver<PlayInfoData> callback = new ErrorAwareObserver<PlayInfoData>() {
            @Override
            public void onFailure(@Nullable String errCode, @Nullable String errorMessage) {
                // Error code "403100" shows the player's forbidden state instead of a toast; any
                // other code, including null, toasts the server message.
                if (TextUtils.equals(errCode, "403100")){
                    mPlayerView.showForbidden();
                }else {
                    ToastUtil.showStringToast(errorMessage);
                }
            }

            @Override
            public void onSuccess(@Nullable final PlayInfoData result, @Nullable String message) {
                // A null result is ignored, leaving the player without a source.
                if (result != null){
                    VideoCacheStore.Companion.getEntry(mItemId, new Callback<VideoCacheEntity>() {
                        @Override
                        public void onResult(VideoCacheEntity mediaInfo) {
                            MediaSource mediaSource = VideoSourceMapper.Companion.toMediaSource(mediaInfo);
                            // The token is set before setDataSource, so the source already carries
                            // it when the player takes it.
                            mediaSource.setAuthToken(result.playAuthToken);

                            mPlayerView.setDataSource(mediaSource);
                            mPlayerView.resumePlayback();
                        }
                    });
                }
            }

        };

        addCallback(VideoApi.getPlayInfo(itemId, callback));
    }

    public final void loadMediaSource(){
        // When isAvailable returns true, play info is fetched first and its token added; otherwise
        // the cached entry plays at once with no token and no network request.
        if (AdAvailabilityChecker.getInstance().isAvailable(this)){
            loadPlayInfo(mItemId);
        }else {
            VideoCacheStore.Companion.getEntry(mItemId, new Callback<VideoCacheEntity>() {
                @Override
                public void onResult(VideoCacheEntity mediaInfo) {
                    MediaSource mediaSource = VideoSourceMapper.Companion.toMediaSource(mediaInfo);
                    mPlayerView.setDataSource(mediaSource);
                    mPlayerView.resumePlayback();
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cache_video_play;
    }

    @Override
    public void onDestroy() {
        if (mPlayerView != null) {
            mPlayerView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here and resuming in onResume stops playback while the activity is in the
        // background.
        if (mPlayerView != null) {
            mPlayerView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPlayerView != null) {
            mPlayerView.resume();
        }
    }
}
