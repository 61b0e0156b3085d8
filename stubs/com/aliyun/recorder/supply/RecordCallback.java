package com.aliyun.recorder.supply;

import android.graphics.Bitmap;

/** Stand-in for the Aliyun short-video SDK's recording callback (the SDK is not served). */
public interface RecordCallback {
    void onComplete(boolean validClip, long clipDuration);

    void onFinish(String outputPath);

    void onProgress(long duration);

    void onMaxDuration();

    void onError(int errorCode);

    void onInitReady();

    void onDrawReady();

    void onPictureBack(Bitmap bitmap);

    void onPictureDataBack(byte[] data);
}
