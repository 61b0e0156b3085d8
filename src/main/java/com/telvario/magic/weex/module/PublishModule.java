/*
 * Composes a video for Weex script from a configuration string and reports through one callback.
 * Each call takes the composer from ComposeFactory, initializes it with the Weex context and
 * writes to the same output file name. Progress arrives as type 0 maps on a kept-alive callback;
 * an error ends with type -1 and the error code, completion with type 1 and the output path. The
 * composer is released when the activity is destroyed.
 */
package com.telvario.magic.weex.module;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.aliyun.qupai.editor.AliyunICompose;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.telvario.magic.util.StorageUtil;
import com.telvario.magic.shortvideo.ComposeFactory;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class PublishModule extends WXModule {

    /**
     * Holds the composer from the latest compose call so onActivityDestroy can release it.
     */
    private AliyunICompose mCompose;

    @Override
    public void onActivityCreate() {
        super.onActivityCreate();
    }

    @JSMethod(uiThread = true)
    public void compose(String config, final JSCallback callback) {
        Context context = mWXSDKInstance.getContext();
        // Without available external storage the call only shows a toast; the callback is never
        // invoked.
        if (!StorageUtil.isSdcardAvailable()) {
            Toast.makeText(context, "请检测sdcard是否安置", Toast.LENGTH_SHORT).show();
            return;
        }
        // Every call passes the same file name to getFilePath.
        final String outputPath = StorageUtil.getFilePath("compose_video.mp4");

        mCompose = ComposeFactory.INSTANCE.getInstance();
        mCompose.init(mWXSDKInstance.getContext());
        mCompose.compose(config, outputPath, new AliyunIComposeCallBack() {

            @Override
            public void onComposeError(final int errorCode) {
                ((Activity) mWXSDKInstance.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Map map = new HashMap<String, Object>();
                        map.put("type", -1);
                        map.put("data", errorCode);
                        callback.invoke(map);
                    }
                });
            }

            @Override
            public void onComposeProgress(final int progress) {
                ((Activity) mWXSDKInstance.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Map map = new HashMap<String, Object>();
                        map.put("type", 0);
                        map.put("data", progress);
                        // Progress uses invokeAndKeepAlive so updates keep flowing; error and
                        // completion use a plain invoke, which is the last message on this
                        // callback.
                        callback.invokeAndKeepAlive(map);
                    }
                });
            }

            @Override
            public void onComposeCompleted() {
                ((Activity) mWXSDKInstance.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Map map = new HashMap<String, Object>();
                        map.put("type", 1);
                        map.put("data", outputPath);
                        callback.invoke(map);
                    }
                });
            }

        });
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Null when compose was never called or returned at the storage check.
        if (mCompose != null) {
            mCompose.release();
        }
    }
}
