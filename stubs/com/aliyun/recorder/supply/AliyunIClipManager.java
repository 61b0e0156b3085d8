package com.aliyun.recorder.supply;

/**
 * Stand-in for the Aliyun short-video SDK's list of recorded parts (the SDK is not served): the
 * length limits, and the parts' total length in milliseconds.
 */
public interface AliyunIClipManager {
    void setMinDuration(int minDuration);

    void setMaxDuration(int maxDuration);

    int getMinDuration();

    int getMaxDuration();

    int getDuration();

    void deletePart();

    void deleteAllPart();
}
