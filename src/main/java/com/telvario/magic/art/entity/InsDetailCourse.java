/*
 * Describes a course shown on an institution page and reports whether it is flagged as
 * recommended.
 */
package com.telvario.magic.art.entity;

import android.text.TextUtils;

public class InsDetailCourse {

    /**
     * Boxed, so it is null when unset rather than 0.
     */
    public Integer sort;
    public String id;
    public String orgId;
    public String title;
    public String intro;
    public String originPrice;
    public String price;
    public String cover;
    public String status;
    public String delFlag;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public String onlineTime;
    public String offlineTime;
    public String recommendFlag;     // 0 - 非推荐，1 - 推荐
    public String yearSoldCount;
    public String detailDesc;
    public String courseLabel;
    public String markSchoolAge;
    public String markApplicableStage;
    public String markClassHours;
    public String markClassType;

    /**
     * Uses the null-safe TextUtils.equals, so only exactly "1" returns true; null, "0" or " 1"
     * give false.
     */
    public boolean isRecommend()
    {
        return TextUtils.equals(recommendFlag, "1");
    }
}
