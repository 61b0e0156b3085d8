package com.telvario.magic.shortvideo.music;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * Reads the device's music from MediaStore through the ContentResolver, in title order. Each batch
 * of {@link #BATCH} songs goes to the progress listener as a list of all read so far; the
 * complete list goes to the complete listener. Listeners run on the main thread.
 */
public class MusicQueryTask extends AsyncTask<Void, ArrayList<MusicQueryTask.MusicInfo>, ArrayList<MusicQueryTask.MusicInfo>> {
    static final int BATCH = 20;

    public static class MusicInfo {
        public long id;
        public String title;
        public String artist;
        public String path;
        public int duration;
        public long size;
    }

    public interface ProgressListener {
        void onProgress(ArrayList<MusicInfo> list);
    }

    public interface CompleteListener {
        void onComplete(ArrayList<MusicInfo> list);
    }

    private static final String[] COLUMNS = {
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE};

    private final Context context;
    private ProgressListener progressListener;
    private CompleteListener completeListener;

    public MusicQueryTask(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnResProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public void setOnResCompleteListener(CompleteListener listener) {
        this.completeListener = listener;
    }

    @Override
    protected ArrayList<MusicInfo> doInBackground(Void... voids) {
        ArrayList<MusicInfo> list = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, COLUMNS,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE + " ASC")) {
            while (cursor != null && cursor.moveToNext() && !isCancelled()) {
                MusicInfo info = new MusicInfo();
                info.id = cursor.getLong(0);
                info.title = cursor.getString(1);
                info.artist = cursor.getString(2);
                info.path = cursor.getString(3);
                info.duration = cursor.getInt(4);
                info.size = cursor.getLong(5);
                list.add(info);
                if (list.size() % BATCH == 0) {
                    publishProgress(new ArrayList<>(list));
                }
            }
        }
        return list;
    }

    @SafeVarargs
    @Override
    protected final void onProgressUpdate(ArrayList<MusicInfo>... lists) {
        if (progressListener != null) {
            progressListener.onProgress(lists[0]);
        }
    }

    @Override
    protected void onPostExecute(ArrayList<MusicInfo> list) {
        if (progressListener != null && list.size() % BATCH != 0) {
            progressListener.onProgress(list);
        }
        if (completeListener != null) {
            completeListener.onComplete(list);
        }
    }
}
