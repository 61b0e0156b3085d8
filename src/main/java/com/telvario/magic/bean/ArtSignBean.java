/*
 * Monthly sign-in summary, with per-day ArtSignInfoBean records, exposed only through getters.
 * With no setters, every field stays null or 0 unless set by reflection.
 */
package com.telvario.magic.bean;

import java.util.List;

/**
 * @description: 签到
 */

public class ArtSignBean {

    private int continuousCount;
    private int isNotify;
    private int signCount;
    private String signMonth;
    private String userSignId;
    private List<ArtSignInfoBean> recordVos;

    public int getContinuousCount() {
        return continuousCount;
    }

    public int getIsNotify() {
        return isNotify;
    }

    public int getSignCount() {
        return signCount;
    }

    public String getSignMonth() {
        return signMonth;
    }

    public String getUserSignId() {
        return userSignId;
    }

    public List<ArtSignInfoBean> getRecordVos() {
        return recordVos;
    }
}
