package com.aliyun.editor;

/** Stand-in for the Aliyun short-video SDK's editor playback callback (the SDK is not served). */
public interface EditorCallBack {
    void onPlayProgress(long progress, long duration);

    void onEnd(int result);

    void onError(int error);

    int onCustomRender(int textureId, int width, int height);
}
