/*
 * Static helpers for splitting '/'-separated paths, measuring file or directory sizes in bytes,
 * KB, MB or GB, and locating the app's external files directory. getFileSize chooses between a
 * single file and a recursive directory walk, then converts the byte count with formatSize.
 * getDirectoryLength recurses through subdirectories and sums getFileLength for each plain file.
 */
package com.telvario.common.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Describe:文件工具类
 */

public class FileUtils {
    /**
     * 根据文件绝对路径获取文件名但不包含扩展名
     */
    public static String getFileNameWithoutExtension(String filePath) {
        if (TextUtils.isEmpty(filePath)) return "";
        int slashIndex = filePath.lastIndexOf("/");
        int dotIndex = filePath.lastIndexOf(".");
        // Both separators are required: "/a/b/c.txt" yields "c", while a path without a slash or
        // without a dot yields an empty string.
        if (slashIndex == -1 || dotIndex == -1) return "";
        return filePath.substring(slashIndex + 1, dotIndex);
    }

    /**
     * 根据文件路径获取文件名（包含扩展名）
     */
    public static String getFileName(String filePath) {
        if (TextUtils.isEmpty(filePath)) return "";
        int slashIndex = filePath.lastIndexOf("/");
        // A name with no slash, such as "c.txt", gives an empty string rather than the name
        // itself.
        if (slashIndex != -1) {
            return filePath.substring(slashIndex + 1);
        }
        return "";
    }

    public static double formatSize(long size, int type) {
        // Rounds to two decimals and parses the text back; US symbols keep '.' as the separator so
        // Double.valueOf can read it. Type 1 is bytes, 2 KB, 3 MB, 4 GB, and anything else gives
        // 0; for example 1536 bytes with type 2 gives 1.5.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        switch (type) {
            case 1:
                return Double.valueOf(df.format((double) size)).doubleValue();
            case 2:
                return Double.valueOf(df.format(size / 1024.0)).doubleValue();
            case 3:
                return Double.valueOf(df.format(size / 1048576.0)).doubleValue();
            case 4:
                return Double.valueOf(df.format(size / 1073741824.0)).doubleValue();

            default:
                return 0;
        }
    }

    /**
     * 获取文件的大小
     *
     * @param filePath 文件路径
     * @param type     单位类型
     */
    public static double getFileSize(String filePath, int type) {
        long blockSize = 0;
        File file = new File(filePath);
        try {
            if (file.isDirectory()) {
                blockSize = getDirectoryLength(file);
            } else {
                blockSize = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return formatSize(blockSize, type);
    }

    /**
     * 取得文件的 byte数
     */
    public static long getFileLength(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis;
            fis = new FileInputStream(file);
            try {
                // The size is the stream's available() estimate, not a length query.
                size = fis.available();
            } finally {
                fis.close();
            }
        } else {
            // A missing file is created empty and counted as 0 bytes.
            file.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * 取得文件夹的文件byte长度
     */
    public static long getDirectoryLength(File file) throws Exception {
        long size = 0;
        File files[] = file.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                size += getDirectoryLength(files[i]);
            } else {
                size += getFileLength(files[i]);
            }
        }
        return size;
    }


    /**
     * 判断文件是否存在
     */
    public static boolean fileExists(String strFile) {
        File f = new File(strFile);
        if (f.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取私有目录路径
     * 存放目录：根目录下\Android\data\包名\files
     */
    public static File getAppFilesDir(String name) {
        // Without an application context the path falls back to a fixed package directory under
        // external storage and ignores name.
        if (Utils.getApp() == null) {
            return new File(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.telvario.magic" + File.separator + "files");
        } else {
            return Utils.getApp().getExternalFilesDir(name);
        }
    }
}
