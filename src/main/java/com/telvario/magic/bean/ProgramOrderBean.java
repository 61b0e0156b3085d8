/*
 * Holds an act's id, name and content, begin and end dates, music id, online flag, group id and
 * icon, together with one page of VideoBean entries and its page number and count. Every field has
 * a getter and a setter, and no value is checked or derived, so each getter returns exactly what
 * was last set, or null or 0 by default.
 */
package com.telvario.magic.bean;

import com.telvario.common.entity.video.VideoBean;

import java.util.List;

public class ProgramOrderBean {

    private String actContent;
    private String actId;
    private String actName;
    /**
     * beginDate and endDate are raw strings; this class neither parses them nor checks that the
     * begin date comes before the end date.
     */
    private String beginDate;
    private String endDate;
    /**
     * Holds the VideoBean entries of one page; it is null until setList runs, and setList keeps
     * the caller's reference rather than a copy.
     */
    private List<VideoBean> list;
    private int musicId;
    /**
     * online is an int stored as given; no meaning for its values is defined here.
     */
    private int online;
    /**
     * pageCount and pageNum read 0 until set, and nothing here keeps pageNum within pageCount.
     */
    private int pageCount;
    private int pageNum;
    private String pgroupIcon;
    private String pgroupId;

    public String getActContent() {
        return actContent;
    }

    public String getActId() {
        return actId;
    }

    public String getActName() {
        return actName;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<VideoBean> getList() {
        return list;
    }

    public int getMusicId() {
        return musicId;
    }

    public int getOnline() {
        return online;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public String getPgroupIcon() {
        return pgroupIcon;
    }

    public String getPgroupId() {
        return pgroupId;
    }

    public void setActContent(String actContent) {
        this.actContent = actContent;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setList(List<VideoBean> list) {
        this.list = list;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPgroupIcon(String pgroupIcon) {
        this.pgroupIcon = pgroupIcon;
    }

    public void setPgroupId(String pgroupId) {
        this.pgroupId = pgroupId;
    }
}
