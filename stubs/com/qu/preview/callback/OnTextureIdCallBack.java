package com.qu.preview.callback;

/** Stand-in for the Aliyun short-video SDK's preview texture hook (the SDK is not served). */
public interface OnTextureIdCallBack {
    int onTextureIdBack(int textureId, int textureWidth, int textureHeight, float[] matrix);

    int onScaledIdBack(int scaleTextureId, int textureWidth, int textureHeight, float[] matrix);
}
