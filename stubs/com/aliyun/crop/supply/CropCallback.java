package com.aliyun.crop.supply;

/** Stand-in for the Aliyun short-video SDK's crop callback (the SDK is not served). */
public interface CropCallback {
    void onProgress(int progress);

    void onError(int errorCode);

    void onComplete(long duration);

    void onCancelComplete();
}
