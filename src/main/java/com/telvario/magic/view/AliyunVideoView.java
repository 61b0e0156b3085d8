/*
 * Shows a cloud VOD stream on a surface view and turns simple commands into player calls. init
 * creates the player, registers this view for its callbacks and binds the player to the surface
 * holder once the surface exists. setPlaySource stores credentials, and play uses them to prepare
 * asynchronously; onPrepared then starts playback unless a pause came in meanwhile. The needPause
 * and mPlayerState fields carry pause requests and snapshots between the command methods, the
 * callbacks and savePlayerState/resumePlayerState. When the video size is known, a scaling mode is
 * picked by comparing its aspect ratio with the screen's.
 */
package com.telvario.magic.view;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer.PlayerState;
import app.util.Logger;
import util.ScreenUtil;
import com.telvario.magic.services.entity.VideoBean;
import com.telvario.magic.services.entity.VideoPlayResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：阿里云播放器
 */
public class AliyunVideoView extends MySurfaceView implements IAliyunVodPlayer.OnPreparedListener,
        IAliyunVodPlayer.OnUrlTimeExpiredListener,
        IAliyunVodPlayer.OnFirstFrameStartListener, IAliyunVodPlayer.OnCircleStartListener,
        IAliyunVodPlayer.OnCompletionListener, IAliyunVodPlayer.OnStoppedListener,
        IAliyunVodPlayer.OnErrorListener,
        IAliyunVodPlayer.OnVideoSizeChangedListener {
    private static final java.lang.String TAG = "AliyunVideoView";
    private AliyunVodPlayer aliyunVodPlayer;
    private AliyunVidSts mVidSts;
    /**
     * Only play() sets this, just before preparing. Once true it stays true, so every later
     * prepare ends in an auto-start unless needPause blocks it.
     */
    private boolean autoPlay = false;
    /**
     * Last player state read by play, pause or savePlayerState. resumePlayerState acts on the
     * snapshot left here.
     */
    private PlayerState mPlayerState;
    /**
     * Screen size in pixels, or 0 when the context is not an Activity. It fixes the surface buffer
     * size and is the reference ratio in onVideoSizeChanged.
     */
    private int fullWidth = 0;
    private int fullHeight = 0;

    public AliyunVideoView(Context context) {
        super(context);
        init(context);
    }

    public AliyunVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AliyunVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * onFirstFrameStart calls this without a null check, so it must be set before the first frame
     * renders.
     */
    private OnVideoPlayListener playListener;

    public void setOnVideoPlayListener(OnVideoPlayListener playListener) {
        this.playListener = playListener;
    }

    public interface OnVideoPlayListener {
        void onFirstFrameStart();
    }

    /**
     * First surface size seen in surfaceChanged, kept so onFirstFrameStart can size the view back
     * to it.
     */
    private int verHeight;
    private int verWidth;

    protected void init(@NonNull Context context) {
        // Order matters: the screen size must be known before surfaceChanged reads it, and the
        // player must exist before surfaceCreated hands it the holder.
        setFullScreenSize();
        initVodPlayer(context);
        setZOrderOnTop(true);
        setZOrderMediaOverlay(true);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(final SurfaceHolder holder) {
                aliyunVodPlayer.setDisplay(holder);
            }
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                aliyunVodPlayer.surfaceChanged();
                // Both values at zero means nothing has been recorded yet, so later size changes
                // never overwrite the first one.
                if (verHeight == 0 && verWidth == 0) {
                    verHeight = height;
                    verWidth = width;
                }

                // The buffer is pinned to the full screen size whatever the view's layout size is,
                // for example 1080x2340 on a screen of that size.
                if (fullHeight > 0 && fullWidth > 0) {
                    holder.setFixedSize(fullWidth, fullHeight);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
    }

    private void setFullScreenSize() {
        Context context = getContext();
        if (context instanceof Activity) {
            DisplayMetrics metrics = ScreenUtil.getDisplayMetrics((Activity) context);
            fullHeight = metrics.heightPixels;
            fullWidth = metrics.widthPixels;
        }
    }

    /**
     * 设置音视频播放状态
     *
     * @param mVideoCmd mVideoCmd 1：开始播放，2：暂停，3：停止播放，4：重新播放，5：继续播放
     */
    public void setVideoCmd(int mVideoCmd) {
        // Values outside 1 to 5 fall through every branch and are ignored.
        Logger.debug(TAG, "控制参数是:" + mVideoCmd);
        if (mVideoCmd == 1) {
            play();
        } else if (mVideoCmd == 2) {
            pause();
        } else if (mVideoCmd == 3) {
            stop();
        } else if (mVideoCmd == 4) {
            replay();
        } else if (mVideoCmd == 5) {
            resume();
        }
    }

    /**
     * 设置播放源
     *
     * @param item 视频item
     */
    public void setPlaySource(VideoBean item) {
        Logger.debug(TAG, "setPlaySource");
        if (item == null) {
            return;
        }
        // Each call replaces the previous credentials. They take effect on the next prepareAsync,
        // which play only triggers from Idle, Stopped, Completed or Error.
        mVidSts = new AliyunVidSts();
        mVidSts.setVid(item.getVid());
        mVidSts.setAcId(item.getAkid());
        mVidSts.setAkSceret(item.getAks());
        mVidSts.setSecurityToken(item.getToken());
        mVidSts.setQuality("OD");
    }

    /**
     * Set by pause and savePlayerState, and cleared by play and resumePlayerState. onPrepared and
     * onCircleStart read it, so a pause asked for during preparing or looping still holds.
     */
    private boolean needPause = false;

    @Override
    public void onCircleStart() {
        Logger.debug(TAG, "onCircleStart 循环播放开始");
        // With circle play on, the video restarts after it ends, so a requested pause is applied
        // again at each loop start.
        if (needPause) {
            aliyunVodPlayer.pause();
        }
    }

    /**
     * 继续播放
     */
    private void resume() {
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.resume();
        }
    }

    /**
     * 停止播放
     */
    private void stop() {
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.stop();
        }
    }

    /**
     * 重新播放
     */
    private void replay() {
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.replay();
        }
    }

    /**
     * 暂停
     */
    private void pause() {
        // The flag is set before the state check so that a prepare still in flight does not
        // auto-start in onPrepared.
        needPause = true;
        Logger.debug(TAG, "pause 播放状态:" + mPlayerState);
        // Only Started is paused and only Error is stopped; in any other state the player is not
        // touched.
        mPlayerState = aliyunVodPlayer.getPlayerState();
        if (mPlayerState == PlayerState.Started) {
            aliyunVodPlayer.pause();
            onPlayStatusChange(PlayerState.Paused);
        } else if (mPlayerState == PlayerState.Error) {
            aliyunVodPlayer.stop();
            onPlayStatusChange(PlayerState.Stopped);
        }
    }

    /**
     * 播放
     */
    private void play() {
        mPlayerState = aliyunVodPlayer.getPlayerState();
        Logger.debug(TAG, "play 播放状态:" + mPlayerState);
        needPause = false;
        // These states need a fresh prepare from mVidSts, and autoPlay makes onPrepared start it.
        // Any other state, such as Paused or Prepared, starts directly.
        if (mPlayerState == PlayerState.Idle || mPlayerState == PlayerState.Stopped
                || mPlayerState == PlayerState.Completed || mPlayerState == PlayerState.Error) {
            autoPlay = true;
            prepareAsync();
        } else {
            start();
        }
    }

    /**
     * 开始播放
     */
    private void start() {
        aliyunVodPlayer.start();
        onPlayStatusChange(PlayerState.Started);
    }

    /**
     * 播放状态发生变化
     *
     * @param playerState 播放状态
     */
    private void onPlayStatusChange(PlayerState playerState) {

        Map<String, Object> params = new HashMap<>();
        params.put("playStatus", playerState);
    }

    /**
     * 预加载视频
     */
    private void prepareAsync() {
        if (aliyunVodPlayer != null) {
            // The result arrives later through onPrepared.
            aliyunVodPlayer.prepareAsync(mVidSts);
        }
    }

    @Override
    public void onPrepared() {
        Logger.debug(TAG, "onPrepared");
        VideoPlayResult result=new VideoPlayResult();
        result.setRetCode("totalLength");
        // Integer division turns milliseconds into whole seconds, for example 95500 into 95.
        result.setTotalLength(aliyunVodPlayer.getDuration() / 1000L);
        Logger.debug(TAG, "onPrepared needPause ==> " + needPause);
        // Playback starts only when play asked for it and no pause was requested after that.
        if (autoPlay && !needPause) {
            Logger.debug(TAG, "开始播放视频");
            start();
        }
    }

    /**
     * 初始化阿里云播放器
     *
     * @param context Context
     */
    public void initVodPlayer(Context context) {
        Logger.debug(TAG, "initVodPlayer");
        aliyunVodPlayer = new AliyunVodPlayer(context);
        // Looping makes the player restart on its own, which raises onCircleStart.
        aliyunVodPlayer.setCirclePlay(true);
        aliyunVodPlayer.setOnVideoSizeChangedListener(this);
        aliyunVodPlayer.setOnCircleStartListener(this);
        aliyunVodPlayer.setOnPreparedListener(this);
        aliyunVodPlayer.setOnFirstFrameStartListener(this);
        aliyunVodPlayer.setOnErrorListener(this);
        aliyunVodPlayer.setOnCompletionListener(this);
        aliyunVodPlayer.setOnStoppedListner(this);
        aliyunVodPlayer.setOnLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadProgress(int progress) {
            }

            @Override
            public void onLoadEnd() {
            }
        });
        // Cropping is the default until onVideoSizeChanged picks a mode for the real video size.
        aliyunVodPlayer.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        aliyunVodPlayer.setOnUrlTimeExpiredListener(this);

        aliyunVodPlayer.enableNativeLog();
    }

    /**
     * 页面生命周期管理
     */
    public void onActivityDestroy() {
        Logger.debug(TAG, "onActivityDestroy");
        // The player is stopped, then released; this view cannot play again after this.
        aliyunVodPlayer.stop();
        aliyunVodPlayer.release();
    }

    /**
     * 恢复播放状态
     */
    public void resumePlayerState() {
        needPause = false;
        Logger.debug(TAG, "resumePlayerState mPlayerState ==> " + mPlayerState);
        // Acts on the snapshot from savePlayerState. Paused stays paused, Started starts again,
        // Error runs a full play, and any other state does nothing.
        if (mPlayerState == PlayerState.Paused) {
            aliyunVodPlayer.pause();
            onPlayStatusChange(PlayerState.Paused);
        } else if (mPlayerState == PlayerState.Started) {
            aliyunVodPlayer.start();
            onPlayStatusChange(PlayerState.Started);
        } else if (mPlayerState == PlayerState.Error) {
            play();
        }
    }

    /**
     * 保存播放状态
     */
    public void savePlayerState() {
        // The state is captured before pausing, so resumePlayerState can tell whether playback was
        // running.
        mPlayerState = aliyunVodPlayer.getPlayerState();
        Logger.debug(TAG, "savePlayerState mPlayerState ==> " + mPlayerState);
        needPause = true;
        if (aliyunVodPlayer.isPlaying()) {
            aliyunVodPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return aliyunVodPlayer.isPlaying();
    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onUrlTimeExpired(String vid, String quality) {

    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onFirstFrameStart() {
        Logger.debug(TAG, "onFirstFrameStart");
        playListener.onFirstFrameStart();
        // After the first frame, the background is cleared and the view is sized back to the first
        // surface size recorded in surfaceChanged.
        setBackground(null);
        setSize(verWidth, verHeight);
    }

    @Override
    public void onError(int errorCode, int errorEvent, String errorMsg) {
        Logger.debug(TAG, "reasonCode:" + errorCode + " sceneCode:" + errorEvent + " msg:" + errorMsg);
    }


    @Override
    public void onVideoSizeChanged(int width, int height) {
        Logger.debug(TAG, "onVideoSizeChanged width : " + width + ", height : " + height);
        // For example, 1920x1080 gives 1.78, above 0.75 and above a 1080x2340 screen's 0.46, so
        // the video fits whole. 720x1280 gives 0.56, which crops to fill. With no screen size
        // known, 0f/0f is NaN, the comparison fails, and cropping is used.
        float videoRatio = (float) width / (float) height;
        if (videoRatio > 0.75f && videoRatio >= (float) fullWidth / (float) fullHeight) {
            aliyunVodPlayer.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        } else {
            aliyunVodPlayer.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        }
    }

}
