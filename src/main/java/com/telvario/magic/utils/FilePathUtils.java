package com.telvario.magic.utils;

import com.telvario.magic.MagicApplication;

import java.io.File;

/** Paths of the app's own files: the folder of the videos being edited, emptied when an edit is dropped. */
public final class FilePathUtils {

    private FilePathUtils() {
    }

    /** The folder of the videos being edited, with a closing separator. */
    public static String getSaveDir() {
        File dir = new File(MagicApplication.getContext().getCacheDir(), "video");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** The path of a file of that name in the folder of the videos being edited. */
    public static String getFilePath(String name) {
        return getSaveDir() + name;
    }

    public static void clearVideoCache() {
        File[] files = new File(MagicApplication.getContext().getCacheDir(), "video").listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
