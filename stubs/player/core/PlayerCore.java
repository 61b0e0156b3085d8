package player.core;

import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.hunantv.media.drm.utils.MgtvDrmUtils;
import com.hunantv.media.player.datasource.p2p.MGTVP2pDirectMediaDataSource;

import java.util.Map;
import java.util.UUID;

import source.RtmpDataSource;

/**
 * Stand-in for the media engine SDK (not rebuilt): the player kernel interface that its system
 * player and native library implement. Nothing plays here: each call does nothing and each
 * query answers "nothing loaded". Only what player.core.ImgoMediaPlayerController calls.
 */
public interface PlayerCore {
    default void setDataSource(String path) {}

    default void setDataSource(RtmpDataSource source) {}

    default void setDisplay(SurfaceHolder holder) {}

    default void setDisplay(SurfaceHolder holder, int key) {}

    default void setSurface(Surface surface) {}

    default void setSurface(Surface surface, int key) {}

    default void prepareAsync() {}

    default void start() {}

    default void pause() {}

    default void stop() {}

    default void reset() {}

    default void release() {}

    default void seekTo(int timeMs) {}

    default boolean isPlaying() {
        return false;
    }

    default long getCurrentPosition() {
        return 0L;
    }

    default long getDuration() {
        return 0L;
    }

    default long getBufferedPositionMs() {
        return 0L;
    }

    default int getBufferedPercentage() {
        return 0;
    }

    default int getBufferingPercent() {
        return 0;
    }

    default int getVideoWidth() {
        return 0;
    }

    default int getVideoHeight() {
        return 0;
    }

    default int getVideoSarNum() {
        return 0;
    }

    default int getVideoSarDen() {
        return 0;
    }

    default float getPlaybackSpeed() {
        return 1.0F;
    }

    default void setPlaybackSpeed(float speed) {}

    default void setVolume(float left, float right) {}

    default void setAudioStreamType(int streamType) {}

    default void setScreenOnWhilePlaying(boolean screenOn) {}

    default boolean isMediaCodecSWRender() {
        return false;
    }

    default void switchVideoSource(String url, int event, int arg1, int arg2) {}

    default int loopSwitchVideoSource(String url, int key, int flag, int arg) {
        return 0;
    }

    default void smoothSwitchVideoSource(String url, int key, int switchMod, int level, int arg, String tsFlowTag) {}

    default void smoothSwitchVideoSource(MGTVP2pDirectMediaDataSource source, String url, int key, int switchMod,
            int level, int arg, String tsFlowTag) {}

    default void setOnPreparedListener(PreparedListener listener) {}

    default void setOnCompletionListener(CompletionListener listener) {}

    default void setOnErrorListener(ErrorListener listener) {}

    default void setOnInfoListener(InfoListener listener) {}

    default void setOnInfoStringListener(InfoStringListener listener) {}

    default void setOnBufferingUpdateListener(BufferingUpdateListener listener) {}

    default void setOnBufferingTimeoutListener(BufferingTimeoutListener listener) {}

    default void setOnVideoSizeChangedListener(VideoSizeChangedListener listener) {}

    default void setOnSeekCompleteListener(SeekCompleteListener listener) {}

    default void setOnSwitchSourceListener(SwitchSourceListener listener) {}

    default void setOnLoopSwitchSourceListener(LoopSwitchListener listener) {}

    default void setOnSmoothSwitchSourceListener(SmoothSwitchListener listener) {}

    default void setOnRecordVideoListener(RecordVideoListener listener) {}

    default void setOnGetFrameImageListener(GetFrameImageListener listener) {}

    default void setOnDrmListener(DrmListener listener) {}

    default void setOnPlayerEventListener(PlayerEventListener listener) {}

    default void setOnStreamInfoListener(StreamInfoListener listener) {}

    default void setOnSourceNetHandledListener(SourceNetListener listener) {}

    default void setOnSourceFlowHandledListener(SourceFlowListener listener) {}

    interface PreparedListener {
        void onPrepared(PlayerCore mp);
    }

    interface CompletionListener {
        void onCompletion(PlayerCore mp, int what, int extra);
    }

    interface ErrorListener {
        boolean onError(PlayerCore mp, int what, int extra);
    }

    interface InfoListener {
        boolean onInfo(PlayerCore mp, int what, int extra);
    }

    interface InfoStringListener {
        boolean onInfo(PlayerCore mp, int what, String extra);
    }

    interface BufferingUpdateListener {
        void onBufferingUpdate(PlayerCore mp, int percent);
    }

    interface BufferingTimeoutListener {
        boolean onBufferingTimeout(PlayerCore mp, int what, int extra);
    }

    interface VideoSizeChangedListener {
        void onVideoSizeChanged(PlayerCore mp, int width, int height, int sarNum, int sarDen);
    }

    interface SeekCompleteListener {
        void onSeekComplete(PlayerCore mp, int what, int extra);
    }

    interface SwitchSourceListener {
        void onSwitchSourceInfo(PlayerCore mp, String url, int what, int extra);

        void onSwitchSourceFailed(PlayerCore mp, String url, int what, int extra);

        void onSwitchSourceComplete(PlayerCore mp, String url, int what, int extra);
    }

    interface LoopSwitchListener {
        void onLoopSwitchSourceFail(PlayerCore mp, String url, int event, int key);

        void onLoopSwitchSourceInfo(PlayerCore mp, String url, int event, int key);

        void onLoopSwitchSourceComplete(PlayerCore mp, String url, int event, int key);
    }

    interface SmoothSwitchListener {
        void onSmoothSwitchSourceComplete(PlayerCore mp, int what, int extra, String path);

        void onSmoothSwitchSourceFailed(PlayerCore mp, int what, int extra, String path);

        void onSmoothSwitchSourceInfo(PlayerCore mp, int what, int extra, String path);
    }

    interface RecordVideoListener {
        void onRecordVideoErr(PlayerCore mp, int what, int extra);

        void onRecordVideoInfo(PlayerCore mp, int what, int extra);
    }

    interface GetFrameImageListener {
        void onGetFrameImageStatus(PlayerCore mp, int arg1, int arg2);

        void onGetFrameImageInfo(PlayerCore mp, int arg1, int arg2, String arg3);
    }

    interface DrmListener {
        void onDrmPsshMap(Map<UUID, MgtvDrmUtils.PSSH> psshs);

        void onDrmKeyId(byte[] keyId);
    }

    interface PlayerEventListener {
        void onPlayerEvent(PlayerCore mp, int what, Bundle extension);
    }

    interface StreamInfoListener {
        void onStreamInfo(PlayerCore mp, int what, Bundle info);
    }

    interface SourceNetListener {
        void onSourceNetEvent(PlayerCore mp, int event, Bundle extra);

        boolean onSourceNetCtrl(PlayerCore mp, int controlId, Bundle extra);
    }

    interface SourceFlowListener {
        void onSourceFlowInfoEvent(PlayerCore mp, int what, Bundle extension);
    }
}
