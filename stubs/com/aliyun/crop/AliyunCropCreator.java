package com.aliyun.crop;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import com.aliyun.crop.struct.CropParam;
import com.aliyun.crop.supply.AliyunICrop;
import com.aliyun.crop.supply.CropCallback;

/**
 * Stand-in for the Aliyun short-video SDK's cropper factory (the SDK is not served). A video's
 * length is read with the platform's MediaMetadataRetriever; the cropping encoder is not rebuilt,
 * so starting a crop answers {@link #ERROR_NO_ENGINE} and writes no file.
 */
public final class AliyunCropCreator {
    /** The answer of startCrop: there is no video engine. */
    public static final int ERROR_NO_ENGINE = -20001;

    private static AliyunICrop instance;

    private AliyunCropCreator() {
    }

    public static synchronized AliyunICrop getCropInstance(Context context) {
        if (instance == null) {
            instance = new AliyunICrop() {
                @Override
                public void setCropCallback(CropCallback callback) {
                }

                @Override
                public long getVideoDuration(String path) throws Exception {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(path);
                        return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
                    } finally {
                        retriever.release();
                    }
                }

                @Override
                public void setCropParam(CropParam param) {
                }

                @Override
                public int startCrop() {
                    return ERROR_NO_ENGINE;
                }
            };
        }
        return instance;
    }

    public static synchronized void destroyCropInstance() {
        instance = null;
    }
}
