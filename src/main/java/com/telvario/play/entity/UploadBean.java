/*
 * Tracks one upload with a local path and a separate path string, its media type, and an optional
 * video id and cover, all through getters and setters.
 */
package com.telvario.play.entity;

public class UploadBean {
    private String localPath;
    /**
     * Plain int; this class defines no allowed values and never checks the one it is given.
     */
    private int mediaType;
    private String path;
    private String videoCover;
    private String videoId;       //视频ID

    public String getLocalPath() {
        return localPath;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getPath() {
        return path;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
