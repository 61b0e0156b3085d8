package com.telvario.magic.shortvideo;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/** Takes frames of one video file, one at a time, for the trim page's frame strip. */
public class FrameExtractor {
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    private boolean ready;

    public synchronized void setDataSource(String path) {
        retriever.setDataSource(path);
        ready = true;
    }

    /** The frame nearest the time (in milliseconds), scaled to a square of that size; null if there is none. */
    public synchronized Bitmap getFrameAt(long timeMs, int size) {
        if (!ready) {
            return null;
        }
        Bitmap frame = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        return frame == null || size <= 0 ? frame : Bitmap.createScaledBitmap(frame, size, size, true);
    }

    /** Frees the native retriever; call once when the trim page is done with this extractor. */
    public synchronized void release() {
        ready = false;
        try {
            retriever.release();
        } catch (Exception ignored) {
            // nothing more to free
        }
    }
}
