package com.aliyun.qupai.import_core;

import com.aliyun.struct.common.AliyunDisplayMode;
import com.aliyun.struct.common.AliyunVideoParam;

/** Stand-in for the Aliyun short-video SDK's edit project builder (the SDK is not served). */
public interface AliyunIImport {
    void setVideoParam(AliyunVideoParam param);

    /** Adds a clip: its file, its start and end in milliseconds, and how it is shown. */
    void addVideo(String path, long startTime, long endTime, long overlapDuration, int transition, int rotation,
                  AliyunDisplayMode displayMode);

    /** Writes the project and gives its file's path. */
    String generateProjectConfigure();
}
