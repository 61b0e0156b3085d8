package com.telvario.common.utils;

import com.telvario.base.network.ServerConfig;

import app.util.ThreadHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Downloads a file into a folder (DownloadTask writes it, reporting progress on the main thread),
 * and unpacks a downloaded zip.
 */
public class FileDownloader {

    /** Download callbacks: success, progress in percent, error. */
    public interface DownloadListener extends com.telvario.common.utils.DownloadListener {
    }

    public interface DownloadCallback {
        void onProgress(int progress);

        void onSuccess();

        void onFailure();
    }

    public interface ExtractListener {
        void onSuccess();

        void onProgress(int progress);

        void onError();
    }

    private static FileDownloader instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, String> saveDirs = new ConcurrentHashMap<>();

    public static synchronized FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    /**
     * The folder a download of this url was asked into.
     */
    public static String getSaveDir(FileDownloader downloader, String url) {
        return downloader.saveDirs.get(url);
    }

    public void download(String url, String saveDir, String fileName, com.telvario.common.utils.DownloadListener listener) {
        new File(saveDir).mkdirs();
        saveDirs.put(url, saveDir);
        Request request = new Request.Builder().url(ServerConfig.resolve(url)).build();
        client.newCall(request).enqueue(new DownloadTask(this, listener, url, fileName));
    }

    public void download(String url, String saveDir, String fileName, DownloadCallback callback) {
        download(url, saveDir, fileName, new com.telvario.common.utils.DownloadListener() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onProgress(int progress) {
                callback.onProgress(progress);
            }

            @Override
            public void onError() {
                callback.onFailure();
            }
        });
    }

    /**
     * Unpacks the zip file into the target folder on a worker thread.
     */
    public void extract(String zipPath, String targetDir, ExtractListener listener) {
        new Thread(() -> {
            try (ZipFile zip = new ZipFile(zipPath)) {
                File target = new File(targetDir);
                String targetPath = target.getCanonicalPath();
                int total = zip.size();
                int done = 0;
                for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                    File out = new File(target, entry.getName());
                    String outPath = out.getCanonicalPath();
                    if (!outPath.equals(targetPath) && !outPath.startsWith(targetPath + File.separator)) {
                        throw new IOException("Zip entry outside target folder: " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        out.mkdirs();
                    } else {
                        out.getParentFile().mkdirs();
                        try (InputStream in = zip.getInputStream(entry);
                             FileOutputStream fos = new FileOutputStream(out)) {
                            byte[] buf = new byte[8192];
                            int len;
                            while ((len = in.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                        }
                    }
                    final int progress = ++done * 100 / Math.max(1, total);
                    ThreadHelper.post(() -> listener.onProgress(progress));
                }
                ThreadHelper.post(listener::onSuccess);
            } catch (IOException e) {
                ThreadHelper.post(listener::onError);
            }
        }).start();
    }
}
