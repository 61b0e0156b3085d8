package com.telvario.magic.shortvideo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.aliyun.vod.jasonparse.JSONSupportImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the device's videos from MediaStore through the ContentResolver, newest first (sort mode
 * 0) or oldest first (any other mode). Each batch of {@link #BATCH} videos is handed to the update
 * listener as it is read; the completion listener hears when all are in. Listeners run on the
 * main thread.
 */
public class MediaLoader {
    static final int BATCH = 20;

    public interface OnDataUpdateListener {
        void onDataUpdate(List<MediaInfo> mediaInfos);
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    private final Context context;
    private final List<MediaInfo> mediaList = Collections.synchronizedList(new ArrayList<MediaInfo>());
    private int sortMode;
    private OnDataUpdateListener updateListener;
    private OnCompletionListener completionListener;
    private LoadTask task;

    public MediaLoader(Context context, JSONSupportImpl jsonSupport) {
        this.context = context.getApplicationContext();
    }

    public List<MediaInfo> getMediaList() {
        return new ArrayList<>(mediaList);
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    public void setOnDataUpdateListener(OnDataUpdateListener listener) {
        this.updateListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }

    /** Reads the videos again from the start, dropping a load still running. */
    public void load() {
        stop();
        mediaList.clear();
        task = new LoadTask(sortMode);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void startLoading() {
        load();
    }

    public void stop() {
        if (task != null) {
            task.cancel(false);
            task = null;
        }
    }

    public void release() {
        updateListener = null;
        completionListener = null;
        mediaList.clear();
    }

    private static final String[] COLUMNS = {
            MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.DATA, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT};

    private class LoadTask extends AsyncTask<Void, List<MediaInfo>, Void> {
        private final int mode;

        LoadTask(int mode) {
            this.mode = mode;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            ContentResolver resolver = context.getContentResolver();
            String order = MediaStore.Video.Media.DATE_ADDED + (mode == 0 ? " DESC" : " ASC");
            try (Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, COLUMNS, null, null, order)) {
                if (cursor == null) {
                    return null;
                }
                List<MediaInfo> batch = new ArrayList<>();
                while (cursor.moveToNext() && !isCancelled()) {
                    MediaInfo info = new MediaInfo();
                    info.id = cursor.getInt(0);
                    info.title = cursor.getString(1);
                    info.addTime = cursor.getLong(2);
                    info.filePath = cursor.getString(3);
                    info.mimeType = cursor.getString(4);
                    info.duration = cursor.getInt(5);
                    info.isSquare = cursor.getInt(6) > 0 && cursor.getInt(6) == cursor.getInt(7);
                    batch.add(info);
                    if (batch.size() == BATCH) {
                        publishProgress(batch);
                        batch = new ArrayList<>();
                    }
                }
                if (!batch.isEmpty()) {
                    publishProgress(batch);
                }
            }
            return null;
        }

        @SafeVarargs
        @Override
        protected final void onProgressUpdate(List<MediaInfo>... batches) {
            if (isCancelled()) {
                return;
            }
            mediaList.addAll(batches[0]);
            if (updateListener != null) {
                updateListener.onDataUpdate(batches[0]);
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            if (completionListener != null) {
                completionListener.onCompletion();
            }
        }
    }
}
