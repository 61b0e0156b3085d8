package com.telvario.common.utils;

/**
 * Runnable that delivers one fixed progress value to the callback.
 */
public class ProgressNotifier implements  Runnable{

    public final DownloadCallback listener;
    public final int progress;

    public ProgressNotifier(FileDownloader fileDownloader, DownloadCallback listener, int progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        listener.onProgress(progress);
    }
}
