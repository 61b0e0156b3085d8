package com.aliyun.qupai.editor;

/** Stand-in for the Aliyun short-video SDK's sticker layer of the editor (the SDK is not served): the size it is shown at. */
public class AliyunPasterManager {
    private int width;
    private int height;

    public void setDisplaySize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
