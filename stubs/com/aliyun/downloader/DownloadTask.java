package com.aliyun.downloader;

/**
 * Stand-in for the Aliyun short-video SDK's material download task (the SDK is not served): what
 * to fetch and the material it is (name, id, category, effect type); the downloader gives it its
 * task id.
 */
public class DownloadTask {
    private int taskId;
    private String url;
    private String name;
    private int id;
    private int category;
    private int effectType;

    public int getTaskId() {
        return taskId;
    }

    void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }
}
