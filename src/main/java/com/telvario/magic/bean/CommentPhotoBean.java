package com.telvario.magic.bean;

public class CommentPhotoBean {
    /**
     * type is text, so compare it with "1" for an image and "2" for a video.
     */
    public String type;//（1-图片，2-视频）

    // 文件跳转对象 url 图片/视频
    public String imageUrl;
}
