/*
 * Runnable that forwards a single onError call to the stored DownloadCallback when run.
 */
package com.telvario.common.utils;

public class ErrorNotifier implements Runnable{

    public final DownloadCallback listener;

    public ErrorNotifier(FileDownloader fileDownloader, DownloadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onError();
    }
}
