/*
 * Serializable topic detail: title, description, cover, counters, sort value, and create and
 * update times, with each field paired with a plain getter and setter.
 */
package com.telvario.play.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the id comes from the class structure, and adding or
 * renaming a field stops older serialized copies from reading back.
 */
public class TopicDetailBean implements Serializable {

    /**
     * Times are raw strings; nothing here parses them or checks their format.
     */
    private String createTime;
    private String description;
    private int heat;
    /**
     * Stored as an int rather than a boolean, so any number is accepted, and the getter keeps the
     * getIsHot name that follows the field.
     */
    private int isHot;
    private int programTopicId;
    private int readCount;
    private int sort;
    private int threadCount;
    private String title;
    private String topicCover;
    private String updateTime;

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getHeat() {
        return heat;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getProgramTopicId() {
        return programTopicId;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getSort() {
        return sort;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicCover() {
        return topicCover;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Setters overwrite without checks; negative counts or null strings are stored as given.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setProgramTopicId(int programTopicId) {
        this.programTopicId = programTopicId;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicCover(String topicCover) {
        this.topicCover = topicCover;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
