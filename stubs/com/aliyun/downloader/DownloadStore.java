package com.aliyun.downloader;

import java.io.File;

/**
 * Stand-in for the Aliyun short-video SDK's record of downloaded materials (the SDK is not
 * served): a material's file is named after its address, so the address finds it again.
 */
public class DownloadStore {
    private final File dir;

    DownloadStore(File dir) {
        this.dir = dir;
    }

    File fileFor(String url) {
        String path = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
        String last = path.substring(path.lastIndexOf('/') + 1);
        String extension = last.contains(".") ? last.substring(last.lastIndexOf('.')) : "";
        return new File(dir, Integer.toHexString(url.hashCode()) + extension);
    }

    /** The local path of a material downloaded from the address, or null if it was not. */
    public String getPathByUrl(String url) {
        if (url == null) {
            return null;
        }
        File file = fileFor(url);
        return file.isFile() ? file.getAbsolutePath() : null;
    }
}
