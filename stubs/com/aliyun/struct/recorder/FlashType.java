package com.aliyun.struct.recorder;

/** Stand-in for the Aliyun short-video SDK's flash setting (the SDK is not served); only the setting the app names. */
public enum FlashType {
    ON
}
