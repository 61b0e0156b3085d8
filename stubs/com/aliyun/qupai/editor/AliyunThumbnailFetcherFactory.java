package com.aliyun.qupai.editor;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.struct.common.ScaleMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Aliyun short-video SDK's frame grabber factory (the SDK is not served). The
 * grabber it makes takes the frames of a video file with the platform's MediaMetadataRetriever,
 * scaled to the asked size when one is given; an edit project can't be read without the editor
 * engine, so its frames, like a frame that can't be read, are an error.
 */
public final class AliyunThumbnailFetcherFactory {
    /** The error for a frame that could not be taken. */
    public static final int ERROR_NO_FRAME = -1;

    private AliyunThumbnailFetcherFactory() {
    }

    public static AliyunIThumbnailFetcher createThumbnailFetcher() {
        return new AliyunIThumbnailFetcher() {
            private final List<String> sources = new ArrayList<>();
            private int width;
            private int height;

            @Override
            public void addVideoSource(String path) {
                sources.add(path);
            }

            @Override
            public void fromConfigJson(String projectPath) {
            }

            @Override
            public void setParameters(int width, int height, CropMode cropMode, ScaleMode scaleMode, int cacheSize) {
                this.width = width;
                this.height = height;
            }

            @Override
            public void requestThumbnailImage(long[] times, OnThumbnailCompletion completion) {
                if (sources.isEmpty()) {
                    completion.onError(ERROR_NO_FRAME);
                    return;
                }
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(sources.get(0));
                    for (long time : times) {
                        Bitmap frame = retriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if (frame == null) {
                            completion.onError(ERROR_NO_FRAME);
                            return;
                        }
                        if (width > 0 && height > 0) {
                            frame = Bitmap.createScaledBitmap(frame, width, height, true);
                        }
                        completion.onThumbnailReady(new ShareableBitmap(frame), time);
                    }
                } catch (RuntimeException e) {
                    completion.onError(ERROR_NO_FRAME);
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void release() {
                sources.clear();
            }
        };
    }
}
