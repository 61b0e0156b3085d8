/*
 * Stand-in for the Aliyun VOD player. A source is a video id with credentials for Aliyun's VOD
 * service, which this project cannot reach, so preparing reports an error (the id cannot be
 * resolved to a stream) and the player stays in the error state; the other calls follow the
 * state as the real player does.
 */
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

public class AliyunVodPlayer implements IAliyunVodPlayer {

    /** Error code reported when a video id cannot be resolved. */
    public static final int ERROR_SOURCE_UNREACHABLE = 4003;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerState state = PlayerState.Idle;
    private OnErrorListener errorListener;
    private OnStoppedListener stoppedListener;

    public AliyunVodPlayer(Context context) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void surfaceChanged() {
    }

    public void setCirclePlay(boolean circle) {
    }

    public void setVideoScalingMode(VideoScalingMode mode) {
    }

    public void enableNativeLog() {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnStoppedListner(OnStoppedListener listener) {
        this.stoppedListener = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnCircleStartListener(OnCircleStartListener listener) {
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    public void setOnUrlTimeExpiredListener(OnUrlTimeExpiredListener listener) {
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    }

    public void setOnChangeQualityListener(OnChangeQualityListener listener) {
    }

    public void setOnLoadingListener(OnLoadingListener listener) {
    }

    public void prepareAsync(AliyunVidSts source) {
        handler.post(() -> {
            state = PlayerState.Error;
            if (errorListener != null) {
                errorListener.onError(ERROR_SOURCE_UNREACHABLE, 0, "VOD service unreachable for " + source.getVid());
            }
        });
    }

    public void start() {
        if (state == PlayerState.Prepared || state == PlayerState.Paused || state == PlayerState.Completed) {
            state = PlayerState.Started;
        }
    }

    public void resume() {
        if (state == PlayerState.Paused) {
            state = PlayerState.Started;
        }
    }

    public void pause() {
        if (state == PlayerState.Started) {
            state = PlayerState.Paused;
        }
    }

    public void replay() {
        start();
    }

    public void stop() {
        if (state != PlayerState.Idle && state != PlayerState.Error) {
            state = PlayerState.Stopped;
            if (stoppedListener != null) {
                stoppedListener.onStopped();
            }
        }
    }

    public void seekTo(int millis) {
    }

    public boolean isPlaying() {
        return state == PlayerState.Started;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public long getDuration() {
        return 0;
    }

    public long getCurrentPosition() {
        return 0;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = PlayerState.Idle;
    }
}
