package com.qu.preview.callback;

import android.hardware.Camera;

import java.util.List;

/** Stand-in for the Aliyun short-video SDK's camera preview callback (the SDK is not served). */
public interface OnFrameCallBack {
    void onFrameBack(byte[] bytes, int width, int height, Camera.CameraInfo info);

    Camera.Size onChoosePreviewSize(List<Camera.Size> supportList, Camera.Size preferPreviewSize);

    /** The camera could not be opened; no preview frame will arrive. */
    void openFailed();
}
