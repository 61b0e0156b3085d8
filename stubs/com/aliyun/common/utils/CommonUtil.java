package com.aliyun.common.utils;

import android.os.Environment;
import android.os.StatFs;

/** Stand-in for the Aliyun short-video SDK's device utilities (the SDK is not served). */
public final class CommonUtil {
    private CommonUtil() {
    }

    /** The free bytes of shared storage. */
    public static long SDFreeSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes();
    }
}
