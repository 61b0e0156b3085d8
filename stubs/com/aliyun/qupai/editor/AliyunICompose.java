package com.aliyun.qupai.editor;

import android.content.Context;

/**
 * Stand-in for the Aliyun short-video SDK's composer (the SDK is not served): it renders an edited
 * project into one video file.
 */
public interface AliyunICompose {
    void init(Context context);

    /** Composes the project described by the config into the output file. */
    int compose(String config, String outputPath, AliyunIComposeCallBack callback);

    void release();
}
