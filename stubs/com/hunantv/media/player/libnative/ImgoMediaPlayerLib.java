package com.hunantv.media.player.libnative;

import android.content.Context;
import android.media.MediaCrypto;
import android.os.Bundle;

import media.MediaInfo;
import player.core.PlayerCore;

/**
 * Stand-in for the media engine SDK (not rebuilt): its player on the SDK's native library. The
 * library is not in this app, so nothing is decoded: calls do nothing and queries answer "nothing
 * loaded" (see PlayerCore). Only what player.core.ImgoMediaPlayerController calls.
 */
public class ImgoMediaPlayerLib implements PlayerCore {
    public ImgoMediaPlayerLib(Context context, Bundle options) {}

    public static int getTinkerNumber() {
        return 0;
    }

    public static String getDlopenStatus() {
        return "n";
    }

    public void setLogReport(int reportLevel, int logLevel) {}

    public void setCrashRecordPath(String path) {}

    public void setOption(int category, String name, long value) {}

    public void setOption(int category, String name, String value) {}

    public void setPropertyLong(int id, long value) {}

    public long getPropertyLong(int id, long defaultValue) {
        return defaultValue;
    }

    public float getPropertyFloat(int id, float defaultValue) {
        return defaultValue;
    }

    public void setDataSource(IMGTVMediaDataSource source) {}

    public void setDataSource(IMGTVMediaDataSource source, int ioType) {}

    public void switchVideoSource(IMGTVMediaDataSource source, String url, int event, int arg1, int arg2) {}

    public int loopSwitchVideoSource(IMGTVMediaDataSource source, String url, int key, int flag, int arg) {
        return 0;
    }

    public void seekTo(int timeMs, int flag) {}

    public void pauseLoadData(boolean pause) {}

    public void setNETIsBroken(boolean broken) {}

    public void setPlaybackStep(int step) {}

    public void setLoopABPlay(boolean enable, long begin, long end) {}

    public void setLoopSeekPlay(boolean enable, int loopMode) {}

    public void enableOppoFunc(int funcId, boolean enable) {}

    public void enableP2PSmoothFailMode(boolean enable) {}

    public void enableSmoothAccSeek(boolean enable) {}

    public void enableFramePTSNotify(boolean enable) {}

    public void setVideoFrameTimeClockNotify(long timeStart, long timeEnd) {}

    public void setVideoFrameTimeMsClockNotify(int timeMs) {}

    public void setDrmLicensePrepared(MediaCrypto crypto) {}

    public void setDrmLicensePrepared(int status) {}

    public void setFrameImageAtTime(String filePath, long startTime, long endTime, int width, int height,
            int timeFlag) {}

    public int setKeyFrameInfoFileBuf(byte[] buffer) {
        return -1;
    }

    public void setWanosAudioEffectChoice(int choice) {}

    public int getWanosAudioEffectChoice() {
        return 0;
    }

    public int setWanosAudioEffectConfig(byte[] config) {
        return -1;
    }

    public void startRecordVideo(String filePath) {}

    public void stopRecordVideo() {}

    public boolean isVideoRecording() {
        return false;
    }

    public boolean isSupportedSnapshot() {
        return false;
    }

    /** Copies the current frame into pixels; 0 means there is none. */
    public int getPicture32(int width, int height, int[] pixels) {
        return 0;
    }

    public void maybeUpdateAudioTimestamp() {}

    public void nativeCrashTest(int type) {}

    public MediaInfo getMediaInfo() {
        return null;
    }

    public long getAVCachedBytes() {
        return 0L;
    }

    public long getAVCachedTimeMs() {
        return 0L;
    }

    public float getAVDiff() {
        return 0.0F;
    }

    public long getBitRate() {
        return 0L;
    }

    public float getFileStartTime() {
        return 0.0F;
    }

    public long getTcpDownloadSpeed() {
        return 0L;
    }

    public float getVideoDecodeFramesPerSecond() {
        return 0.0F;
    }

    public float getVideoOutputFramesPerSecond() {
        return 0.0F;
    }
}
