package com.aliyun.struct.recorder;

import com.aliyun.struct.encoder.VideoCodecs;

/** Stand-in for the Aliyun short-video SDK's recording format (the SDK is not served): size, encoder and quality factor. */
public class MediaInfo {
    private int videoWidth;
    private int videoHeight;
    private VideoCodecs videoCodec;
    private int crf;

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoCodec(VideoCodecs videoCodec) {
        this.videoCodec = videoCodec;
    }

    public void setCrf(int crf) {
        this.crf = crf;
    }
}
