/*
 * Wraps a single private int uploadViodeTime behind a getter and setter; it defaults to 0.
 */
package com.telvario.magic.bean;

public class UploadVideoDurationBean {

    private int uploadViodeTime;

    public int getUploadViodeTime() {
        return uploadViodeTime;
    }

    public void setUploadViodeTime(int uploadViodeTime) {
        this.uploadViodeTime = uploadViodeTime;
    }
}
