package com.aliyun.common.media;

import android.graphics.Bitmap;

/** Stand-in for the Aliyun short-video SDK's frame holder (the SDK is not served): a frame's bitmap. */
public class ShareableBitmap {
    private final Bitmap data;

    public ShareableBitmap(Bitmap data) {
        this.data = data;
    }

    public Bitmap getData() {
        return data;
    }
}
