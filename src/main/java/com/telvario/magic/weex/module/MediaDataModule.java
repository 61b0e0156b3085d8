/*
 * Loads local media lists for Weex script and tears the loaders down with the activity.
 * Video-style media come from a MediaLoader and audio from a MusicQueryTask, each created lazily
 * on the first call and held in a field. A type of 1 selects streaming, where every update reaches
 * script through a kept-alive callback; any other type delivers the list once on completion.
 * Destroying the activity stops and releases the loader and cancels the query.
 */
package com.telvario.magic.weex.module;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.aliyun.vod.jasonparse.JSONSupportImpl;
import com.telvario.magic.shortvideo.MediaInfo;
import com.telvario.magic.shortvideo.music.MusicQueryTask;
import com.telvario.magic.shortvideo.MediaLoader;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.ArrayList;
import java.util.List;

public class MediaDataModule extends WXModule {
    private static final String TAG = "MediaDataModule";
    private MediaLoader mMediaLoader;
    private MusicQueryTask mMusicQuery;
    /**
     * Target of the completion listener; each call whose type is not 1 overwrites it, so the
     * newest caller receives the completed list.
     */
    private JSCallback mCompletionCallback;

    @Override
    public void onActivityCreate() {
        super.onActivityCreate();
        Log.i(TAG, "onActivityCreate");
    }

    @JSMethod(uiThread = true)
    public void loadMediaData(int sortMode, int type, final JSCallback callback) {
        // The loader and its listener are set up only on the first call. Later calls apply the new
        // sortMode and reload; with a completion listener, the latest non-stream call's callback
        // receives the completed list.
        if (type != 1) {
            mCompletionCallback = callback;
        }
        if (mMediaLoader == null) {
            Context context = mWXSDKInstance.getContext();
            mMediaLoader = new MediaLoader(context, new JSONSupportImpl());
            // The listener kind is fixed by the type of the first call; for example a first call
            // with type 1 installs only the update listener, and later calls with other types
            // never install the completion one.
            if (type == 1) {
                mMediaLoader.setOnDataUpdateListener(new MediaLoader.OnDataUpdateListener() {
                    @Override
                    public void onDataUpdate(List<MediaInfo> mediaInfos) {
                        // Streaming updates capture the first call's callback, so callbacks from
                        // later calls do not receive updates.
                        callback.invokeAndKeepAlive(mediaInfos);
                    }
                });
            } else {
                mMediaLoader.setOnCompletionListener(new MediaLoader.OnCompletionListener() {
                    @Override
                    public void onCompletion() {
                        // The list is read from the loader at completion time rather than passed
                        // in by the listener.
                        List<MediaInfo> list = mMediaLoader.getMediaList();
                        mCompletionCallback.invoke(list);
                    }
                });
            }
        }
        // Each call, including the first, applies its sort mode and starts a new load.
        mMediaLoader.setSortMode(sortMode);
        mMediaLoader.load();
    }


    @JSMethod(uiThread = true)
    public void loadAudioMediaData(int sortMode, int type, final JSCallback callback) {
        // Only the first call creates and starts the query; later calls do nothing.
        if (mMusicQuery == null) {
            Context context = mWXSDKInstance.getContext();
            mMusicQuery = new MusicQueryTask(context);
            // The task runs on the shared AsyncTask thread pool, so it can run alongside other
            // AsyncTasks instead of waiting in the serial queue.
            mMusicQuery.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // Type 1 reports every progress list through a kept-alive callback; other types report
            // once when the query completes.
            if (type == 1) {
                mMusicQuery.setOnResProgressListener(new MusicQueryTask.ProgressListener() {
                    @Override
                    public void onProgress(ArrayList<MusicQueryTask.MusicInfo> list) {
                        callback.invokeAndKeepAlive(list);

                    }
                });
            } else {
                mMusicQuery.setOnResCompleteListener(new MusicQueryTask.CompleteListener() {

                    @Override
                    public void onComplete(ArrayList<MusicQueryTask.MusicInfo> list) {
                        callback.invoke(list);

                    }
                });
            }
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        Log.i(TAG, "onActivityDestroy");
        // Either field may still be null if script never called the matching load method.
        if (mMediaLoader != null) {
            mMediaLoader.stop();
            mMediaLoader.release();
        }
        if (mMusicQuery != null) {
            // cancel(true) allows the running background thread to be interrupted.
            mMusicQuery.cancel(true);
        }
    }
}
