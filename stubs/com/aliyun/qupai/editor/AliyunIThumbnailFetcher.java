package com.aliyun.qupai.editor;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.struct.common.ScaleMode;

/** Stand-in for the Aliyun short-video SDK's frame grabber (the SDK is not served). Times are in milliseconds. */
public interface AliyunIThumbnailFetcher {

    /** Which part of a frame that does not fit the asked size is kept. */
    enum CropMode {
        Mediate
    }

    interface OnThumbnailCompletion {
        void onThumbnailReady(ShareableBitmap frameBitmap, long timestamp);

        void onError(int errorCode);
    }

    void addVideoSource(String path);

    /** Takes its sources from an edit project. */
    void fromConfigJson(String projectPath);

    void setParameters(int width, int height, CropMode cropMode, ScaleMode scaleMode, int cacheSize);

    void requestThumbnailImage(long[] times, OnThumbnailCompletion completion);

    void release();
}
