package com.aliyun.common.utils;

import java.io.File;

/** Stand-in for the Aliyun short-video SDK's file utilities (the SDK is not served). */
public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes the file at the path, if there is one. */
    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
