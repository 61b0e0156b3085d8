/*
 * Callback contract for download success, percent progress and failure notifications.
 */
package com.telvario.common.utils;

public interface DownloadCallback {

    void onSuccess();

    void onProgress(int progress);

    void onError();
}
