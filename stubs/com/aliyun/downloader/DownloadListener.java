package com.aliyun.downloader;

/**
 * Stand-in for the Aliyun short-video SDK's download callback (the SDK is not served): progress
 * while a task's file arrives, then its local path. Both are called on the download thread.
 */
public abstract class DownloadListener {
    public abstract void onProgress(int downloadId, long totalSize, long downloadSize, long progress, int percent);

    public abstract void onFinish(int downloadId, String path);

    /** The download failed; the file is not kept. */
    public void onError(int downloadId, Exception error) {
    }
}
