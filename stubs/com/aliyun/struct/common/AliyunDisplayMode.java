package com.aliyun.struct.common;

/** Stand-in for the Aliyun short-video SDK's clip display mode in an edit project (the SDK is not served). */
public enum AliyunDisplayMode {
    DEFAULT
}
