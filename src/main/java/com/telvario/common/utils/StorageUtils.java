package com.telvario.common.utils;

import android.os.Environment;

import java.io.File;

/**
 * Shared storage folders.
 */
public class StorageUtils {

    /**
     * The public folder of the given type (Environment.DIRECTORY_PICTURES, DIRECTORY_DCIM...).
     */
    public static File getPublicDirectory(String type) {
        return Environment.getExternalStoragePublicDirectory(type);
    }
}
