package com.aliyun.struct.common;

/** Stand-in for the Aliyun short-video SDK's preview display mode (the SDK is not served): fit inside or fill. */
public enum VideoDisplayMode {
    SCALE, FILL
}
