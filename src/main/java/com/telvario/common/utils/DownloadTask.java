/*
 * Streams an OkHttp response body into a file and reports the outcome to a DownloadListener.
 * OkHttp calls onFailure or onResponse once the request completes. Both hand every listener call
 * to ThreadHelper.post instead of invoking it directly, so the listener runs wherever that helper
 * dispatches. The target file is fileName inside the directory that FileDownloader.getSaveDir
 * returns for the downloader and url.
 */
package com.telvario.common.utils;

import app.util.ThreadHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 下载回调：将响应内容写入文件并通知下载进度
 */
public class DownloadTask implements Callback {

    public final FileDownloader downloader;
    public final DownloadListener listener;
    public final String url;
    public final String fileName;

    public DownloadTask(FileDownloader downloader,DownloadListener listener, String url,String fileName) {
        this.downloader = downloader;
        this.listener = listener;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(Call call, IOException e) {

        //回调错误提示
        ThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                listener.onError();
            }
        });
    }
    /**
     * Any exception between opening the body and flushing, including failure to create the file,
     * ends in a single posted onError and no onSuccess. The finally block closes both streams and
     * ignores failures on close.
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        // 储存下载文件的目录
        String savePath = FileDownloader.getSaveDir(downloader, url);
        try {
            is = response.body().byteStream();
            long total = response.body().contentLength();
            File file = new File(savePath, fileName);
            fos = new FileOutputStream(file);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Percent of contentLength written so far, computed in float and truncated; for a
                // total of 8192 bytes the first full 2048-byte chunk gives 25. One progress event
                // is posted per read, and a read may return fewer bytes than the buffer holds.
                final int progress = (int) (sum * 1.0f / total * 100);
                // 下载中
                ThreadHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(progress);
                    }
                });
            }
            fos.flush();
            // 下载完成
            ThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess();
                }
            });
        } catch (Exception e) {
            ThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError();
                }
            });
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }
    }


}
