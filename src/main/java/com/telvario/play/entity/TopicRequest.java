/*
 * Mutable request body for a new topic post: title, content, media type, a list of picture
 * strings, a list of topics, and an optional video id and cover.
 */
package com.telvario.play.entity;

import java.util.List;

public class TopicRequest {

    private String content;     //内容
    private int mediaType;      //媒体类型
    /**
     * setPictures and setTopics store the caller's list reference, not a copy, so later edits to
     * that list change this request.
     */
    private List<String> pictures;
    private String title;       //标题
    private List<String> topics;      //话题列表
    /**
     * Both video fields stay null unless they are set.
     */
    private String videoCover;
    private String videoId;

    public String getContent() {
        return content;
    }

    public int getMediaType() {
        return mediaType;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getTopics() {
        return topics;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Accepts any int; no allowed values are defined or checked here.
     */
    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopics(List<String> topics) {
        this.topics = topics;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
