package com.telvario.magic.util;

import android.os.Environment;

import com.telvario.magic.MagicApplication;

import java.io.File;

/** The shared storage that composed videos are written to. */
public final class StorageUtil {

    private StorageUtil() {
    }

    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The path of a file of that name in the app's folder on shared storage. */
    public static String getFilePath(String name) {
        File dir = MagicApplication.getContext().getExternalFilesDir(null);
        if (dir == null) {
            dir = MagicApplication.getContext().getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, name).getAbsolutePath();
    }
}
