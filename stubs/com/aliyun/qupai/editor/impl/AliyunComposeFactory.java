package com.aliyun.qupai.editor.impl;

import android.content.Context;

import com.aliyun.qupai.editor.AliyunICompose;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;

/**
 * Stand-in for the Aliyun short-video SDK's composer factory (the SDK is not served). The video
 * renderer and encoder are not rebuilt: the composer it makes answers every compose with
 * {@link #ERROR_NO_ENGINE} and writes no file.
 */
public final class AliyunComposeFactory {
    /** The error a compose reports: there is no video engine. */
    public static final int ERROR_NO_ENGINE = -20001;

    private AliyunComposeFactory() {
    }

    public static AliyunICompose createAliyunCompose() {
        return new AliyunICompose() {
            @Override
            public void init(Context context) {
            }

            @Override
            public int compose(String config, String outputPath, AliyunIComposeCallBack callback) {
                callback.onComposeError(ERROR_NO_ENGINE);
                return ERROR_NO_ENGINE;
            }

            @Override
            public void release() {
            }
        };
    }
}
