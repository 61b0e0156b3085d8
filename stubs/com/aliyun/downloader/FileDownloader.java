package com.aliyun.downloader;

import com.blankj.utilcode.util.Utils;
import com.telvario.base.network.ServerConfig;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the Aliyun short-video SDK's material downloader (the SDK is not served). It really
 * downloads: a task's address (through ServerConfig.resolve) is fetched over HTTP into the app's
 * files folder "materials", reporting progress and then the file's path to the task's listener.
 */
public class FileDownloader {
    private static FileDownloader instance;

    private final OkHttpClient client = new OkHttpClient();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<Integer, DownloadTask> tasks = new HashMap<>();
    private final DownloadStore store;

    private FileDownloader(File dir) {
        store = new DownloadStore(dir);
    }

    public static synchronized FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader(new File(Utils.getApp().getFilesDir(), "materials"));
        }
        return instance;
    }

    public DownloadStore getStore() {
        return store;
    }

    /** Records the task to download from the address and gives it its id. */
    public synchronized DownloadTask addTask(DownloadTask task, String url) {
        task.setUrl(url);
        task.setTaskId(nextId.getAndIncrement());
        tasks.put(task.getTaskId(), task);
        return task;
    }

    /** Starts the recorded task's download on its own thread. */
    public void startTask(final int taskId, final DownloadListener listener) {
        final DownloadTask task;
        synchronized (this) {
            task = tasks.remove(taskId);
        }
        if (task == null) {
            listener.onError(taskId, new IllegalStateException("no task " + taskId));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(task, listener);
            }
        }, "material-download-" + taskId).start();
    }

    private void download(DownloadTask task, DownloadListener listener) {
        File target = store.fileFor(task.getUrl());
        File part = new File(target.getPath() + ".part");
        target.getParentFile().mkdirs();
        Request request = new Request.Builder().url(ServerConfig.resolve(task.getUrl())).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            long total = response.body().contentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        listener.onProgress(task.getTaskId(), total, done, done, percent);
                    }
                }
            }
            if (!part.renameTo(target)) {
                throw new java.io.IOException("cannot keep " + target);
            }
            listener.onFinish(task.getTaskId(), target.getAbsolutePath());
        } catch (Exception e) {
            part.delete();
            listener.onError(task.getTaskId(), e);
        }
    }
}
