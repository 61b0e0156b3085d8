package com.telvario.magic.utils;

import java.io.File;

/** Files of the short-video pages. */
public final class FileUtils {

    private FileUtils() {
    }

    /** The path of a file of that name in the folder of the videos being edited. */
    public static String getPath(String fileName) {
        return new File(FilePathUtils.getSaveDir(), fileName).getAbsolutePath();
    }
}
