/*
 * Exposes download helpers to Weex script: one looks up the local path recorded for a URL, the
 * other queues a music download and streams its state back through a single JS callback. Progress
 * reports keep the callback alive, while the finish or failure report is a plain invocation.
 * Script therefore sees zero or more "downloading" maps followed by one "success" or "failure"
 * map.
 */
package com.telvario.magic.weex.module;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.downloader.DownloadListener;
import com.aliyun.downloader.DownloadTask;
import com.aliyun.downloader.FileDownloader;
import app.util.Logger;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class FileDownloadModule extends WXModule {
    private static final int MUSIC_TYPE = 5;

    @JSMethod
    public void getPathByUrl(String url, final JSCallback callback) {
        // Asks the downloader's store for the local path recorded for this URL and passes that
        // value to script unchanged.
        String path = FileDownloader.getInstance().getStore().getPathByUrl(url);
        Logger.info("FileDownloadModule", "getPathByUrl url === " + url + ", path === " + path);
        callback.invoke(path);
    }

    /**
     * 下载音乐文件，通过callback回调下载进度和结果
     *
     * @param source 素材信息（url、name、id、category）
     */
    @JSMethod
    public void downloadMusic(JSONObject source, final JSCallback callback) {
        try {
            // Fields come from the script object; a missing url or name yields null, and a missing
            // id or category yields 0 from fastjson's getIntValue.
            DownloadTask musicTask = new DownloadTask();
            musicTask.setUrl(source.getString("url"));
            musicTask.setName(source.getString("name"));
            musicTask.setId(source.getIntValue("id"));
            musicTask.setCategory(source.getIntValue("category"));
            musicTask.setEffectType(MUSIC_TYPE);

            if (TextUtils.isEmpty(musicTask.getUrl()) || !musicTask.getUrl().startsWith("http")) {
                throw new Exception("下载url地址错误");
            }

            // The task returned by addTask replaces the local one, and its task id is what
            // startTask receives.
            musicTask = FileDownloader.getInstance().addTask(musicTask, musicTask.getUrl());
            FileDownloader.getInstance().startTask(musicTask.getTaskId(), new DownloadListener() {
                @Override
                public void onProgress(int downloadId, long totalSize, long downloadSize, long progress, int percent) {
                    Logger.debug("FileDownloadModule", "downloadId..."+downloadId+"  progress..."+percent);
                    ((Activity) mWXSDKInstance.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Map resMap = new HashMap();
                            resMap.put("progress", percent);
                            resMap.put("path", null);
                            resMap.put("status", "downloading");
                            // invokeAndKeepAlive keeps the callback usable so later progress and
                            // the final result can still reach script.
                            callback.invokeAndKeepAlive(resMap);
                        }
                    });
                }

                @Override
                public void onFinish(int downloadId, final String path) {
                    Logger.debug("FileDownloadModule", "downloadId..."+downloadId+"  path..."+path);
                    Map resMap = new HashMap();
                    resMap.put("progress", 100);
                    resMap.put("path", path);
                    resMap.put("status", "success");
                    // A plain invoke is the last message for this callback; the success map always
                    // reports progress 100 together with the file path.
                    callback.invoke(resMap);
                }
            });

        } catch (Exception e) {
            // Any exception thrown while building, validating, adding or starting the task ends
            // here and reports one failure map with a null path.
            e.printStackTrace();
            Logger.debug("FileDownloadModule", "failure : " + e.toString());
            Map resMap = new HashMap();
            resMap.put("progress", "0");
            resMap.put("path", null);
            resMap.put("status", "failure");
            callback.invoke(resMap);

        }
    }
}
