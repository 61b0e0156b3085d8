package com.aliyun.struct.common;

/** Stand-in for the Aliyun short-video SDK's scale mode (the SDK is not served): letterbox (LB) or crop to fill (PS). */
public enum ScaleMode {
    LB, PS
}
