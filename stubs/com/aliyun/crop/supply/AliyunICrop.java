package com.aliyun.crop.supply;

import com.aliyun.crop.struct.CropParam;

/** Stand-in for the Aliyun short-video SDK's video cropper (the SDK is not served). Times are in microseconds. */
public interface AliyunICrop {
    void setCropCallback(CropCallback callback);

    /** The length of the video file. */
    long getVideoDuration(String path) throws Exception;

    void setCropParam(CropParam param);

    /** Starts the crop; a negative answer is an error and no crop runs. */
    int startCrop();
}
