package com.telvario.common.utils;

/**
 * Runnable that reports a finished download; the FileDownloader argument is unused.
 */
public class SuccessNotifier implements Runnable {

    public final DownloadCallback listener;

    public SuccessNotifier(FileDownloader fileDownloader, DownloadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSuccess();
    }
}
