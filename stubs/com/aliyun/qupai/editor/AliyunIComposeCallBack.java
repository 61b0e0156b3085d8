package com.aliyun.qupai.editor;

/** Stand-in for the Aliyun short-video SDK's compose callback (the SDK is not served). */
public interface AliyunIComposeCallBack {
    void onComposeError(int errorCode);

    void onComposeProgress(int progress);

    void onComposeCompleted();
}
