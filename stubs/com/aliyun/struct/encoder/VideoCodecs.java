package com.aliyun.struct.encoder;

/** Stand-in for the Aliyun short-video SDK's encoder choice (the SDK is not served). */
public enum VideoCodecs {
    H264_HARDWARE, H264_SOFT_OPENH264, H264_SOFT_FFMPEG
}
