package com.aliyun.struct.common;

/** Stand-in for the Aliyun short-video SDK's output quality levels (the SDK is not served); the levels the app names. */
public enum VideoQuality {
    SSD, HD, SD, LD, PD, EPD
}
