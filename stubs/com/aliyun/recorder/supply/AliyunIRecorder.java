package com.aliyun.recorder.supply;

import android.net.Uri;
import android.opengl.GLSurfaceView;

import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.recorder.MediaInfo;
import com.qu.preview.callback.OnFrameCallBack;
import com.qu.preview.callback.OnTextureIdCallBack;

/** Stand-in for the Aliyun short-video SDK's camera recorder (the SDK is not served). */
public interface AliyunIRecorder {
    void setDisplayView(GLSurfaceView view);

    void setOnFrameCallback(OnFrameCallBack callback);

    void setOnTextureIdCallback(OnTextureIdCallBack callback);

    AliyunIClipManager getClipManager();

    void setMediaInfo(MediaInfo mediaInfo);

    int getCameraCount();

    void setGop(int gop);

    void setVideoBitrate(int bitrate);

    void setVideoQuality(VideoQuality quality);

    void setRecordCallback(RecordCallback callback);

    void setExposureCompensationRatio(float ratio);

    void setFocusMode(int mode);

    void setBeautyLevel(int level);

    void setBeautyStatus(boolean on);

    void setCamera(CameraType type);

    int switchCamera();

    void setLight(FlashType type);

    void startPreview();

    void stopPreview();

    void setOutputPath(String path);

    void startRecording();

    void stopRecording();

    void cancelRecording();

    /** Ends the recording and gives the edit project made of its parts. */
    Uri finishRecordingForEdit();

    void destroy();
}
