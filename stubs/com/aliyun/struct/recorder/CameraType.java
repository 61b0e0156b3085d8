package com.aliyun.struct.recorder;

/** Stand-in for the Aliyun short-video SDK's camera choice (the SDK is not served). */
public enum CameraType {
    FRONT, BACK
}
