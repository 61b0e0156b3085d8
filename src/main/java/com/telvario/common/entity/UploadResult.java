/*
 * Carries the state of a media upload as one Serializable value: result code and message, object
 * keys and ETags, multipart and progress data, a video id and an image URL. The class never
 * compares code or any other field against its static state constants, so matching a result to a
 * state is left to the code that reads it.
 */
package com.telvario.common.entity;

import java.io.Serializable;
import java.util.List;

public class UploadResult implements Serializable {
    //多媒体
    public static final String SUCCESS = "success"; // 成功
    /**
     * These are String values, so compare them with equals. uploadRetryResume begins with
     * uploadRetry, so a startsWith test would treat a resume as a plain retry.
     */
    public static final String UPLOAD_FAILED = "failed"; // 失败
    public static final String UPLOAD_PROCESS = "uploadProcess";// 进度
    public static final String UPLOAD_RETRY = "uploadRetry";
    public static final String UPLOAD_RETRY_RESUME = "uploadRetryResume";
    public static final String STS_TOKEN_EXPRIED = "stsTokenExpried";// sts过期


    /**
     * 返回码
     */
    private String code;

    /**
     * 返回信息描述
     */
    private String msg;

    /**
     * 对象储存进行一般上传返回的唯一标识（对象key值）
     */
    private List<String> objectKeys;
    /**
     * Nothing here keeps eTags the same length or order as objectKeys.
     */
    private List<String> eTags;
    private String remark;
    private String retCode;//oss回调状态
    /**
     * totalSize and uploadedSize are Strings, so a progress bar must parse them: "512" uploaded of
     * "2048" gives 25 percent. A null or non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String totalSize;//控制进度条
    private String upLoadId;//分片上传初始化唯一标识
    private String uploadedSize;//控制进度条
    private String videoId;// sts 成功上传 视频id   用于重试
    private String imageUrl;//OSS图片路径


    public String getCode() {
        return code;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getObjectKeys() {
        return objectKeys;
    }

    public String getRemark() {
        return remark;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public String getUpLoadId() {
        return upLoadId;
    }

    public String getUploadedSize() {
        return uploadedSize;
    }

    public String getVideoId() {
        return videoId;
    }

    public List<String> geteTags() {
        return eTags;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObjectKeys(List<String> objectKeys) {
        this.objectKeys = objectKeys;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public void setUpLoadId(String upLoadId) {
        this.upLoadId = upLoadId;
    }

    public void setUploadedSize(String uploadedSize) {
        this.uploadedSize = uploadedSize;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void seteTags(List<String> eTags) {
        this.eTags = eTags;
    }
}
