package com.aliyun.struct.effect;

/**
 * Stand-in for the Aliyun short-video SDK's effect description (the SDK is not served): a filter
 * or a music track, its resource path, its place on the timeline and its mix weight.
 */
public class EffectBean {
    private int id;
    private String path;
    private long startTime;
    private long streamStartTime;
    private long duration;
    private long streamDuration;
    private int weight;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStreamStartTime(long streamStartTime) {
        this.streamStartTime = streamStartTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStreamDuration(long streamDuration) {
        this.streamDuration = streamDuration;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
