package com.aliyun.recorder;

import android.content.Context;
import android.net.Uri;
import android.opengl.GLSurfaceView;

import com.aliyun.recorder.supply.AliyunIClipManager;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.recorder.MediaInfo;
import com.qu.preview.callback.OnFrameCallBack;
import com.qu.preview.callback.OnTextureIdCallBack;

/**
 * Stand-in for the Aliyun short-video SDK's recorder factory (the SDK is not served). The camera
 * recorder (a device and its GL renderer) is not rebuilt: the recorder it makes has no camera, so
 * starting the preview reports openFailed to the frame callback and the recorder never becomes
 * ready; it records nothing, its part list stays empty and the edit project it gives is empty.
 */
public final class AliyunRecorderCreator {
    private static AliyunIRecorder instance;

    private AliyunRecorderCreator() {
    }

    public static synchronized AliyunIRecorder getRecorderInstance(Context context) {
        if (instance == null) {
            instance = new NoCameraRecorder();
        }
        return instance;
    }

    public static synchronized void destroyRecorderInstance() {
        instance = null;
    }

    private static final class NoCameraRecorder implements AliyunIRecorder, AliyunIClipManager {
        private OnFrameCallBack frameCallback;
        private int minDuration;
        private int maxDuration;

        @Override public void setDisplayView(GLSurfaceView view) { }
        @Override public void setOnFrameCallback(OnFrameCallBack callback) { frameCallback = callback; }
        @Override public void setOnTextureIdCallback(OnTextureIdCallBack callback) { }
        @Override public AliyunIClipManager getClipManager() { return this; }
        @Override public void setMediaInfo(MediaInfo mediaInfo) { }
        @Override public int getCameraCount() { return 0; }
        @Override public void setGop(int gop) { }
        @Override public void setVideoBitrate(int bitrate) { }
        @Override public void setVideoQuality(VideoQuality quality) { }
        @Override public void setRecordCallback(RecordCallback callback) { }
        @Override public void setExposureCompensationRatio(float ratio) { }
        @Override public void setFocusMode(int mode) { }
        @Override public void setBeautyLevel(int level) { }
        @Override public void setBeautyStatus(boolean on) { }
        @Override public void setCamera(CameraType type) { }
        @Override public int switchCamera() { return 1; }
        @Override public void setLight(FlashType type) { }

        @Override
        public void startPreview() {
            if (frameCallback != null) {
                frameCallback.openFailed();
            }
        }

        @Override public void stopPreview() { }
        @Override public void setOutputPath(String path) { }
        @Override public void startRecording() { }
        @Override public void stopRecording() { }
        @Override public void cancelRecording() { }
        @Override public Uri finishRecordingForEdit() { return Uri.EMPTY; }
        @Override public void destroy() { }

        @Override public void setMinDuration(int minDuration) { this.minDuration = minDuration; }
        @Override public void setMaxDuration(int maxDuration) { this.maxDuration = maxDuration; }
        @Override public int getMinDuration() { return minDuration; }
        @Override public int getMaxDuration() { return maxDuration; }
        @Override public int getDuration() { return 0; }
        @Override public void deletePart() { }
        @Override public void deleteAllPart() { }
    }
}
