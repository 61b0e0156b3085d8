/*
 * Receives download success, percent progress and failure notifications from DownloadTask.
 */
package com.telvario.common.utils;

public interface DownloadListener {

    void onSuccess();

    void onProgress(int progress);

    void onError();
}
