package com.alibaba.sdk.android.vod.upload;

/** Stand-in for the Aliyun VOD upload SDK's short-video upload listener (the calls the app answers). */
public interface VODSVideoUploadCallback {
    void onUploadSucceed(String videoId, String imageUrl);

    void onUploadFailed(String code, String message);

    void onUploadProgress(long uploadedSize, long totalSize);

    void onSTSTokenExpried();
}
