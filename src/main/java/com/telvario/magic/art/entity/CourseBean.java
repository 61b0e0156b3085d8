/*
 * Describes one course with prices, labels, status and schedule text, all as strings except sort,
 * plus a nested list of label entries.
 */
package com.telvario.magic.art.entity;

import java.util.List;

public class CourseBean {

    /**
     * As an int, an absent sort reads as 0.
     */
    public int sort;
    public String id;
    public String orgId;
    public String title;
    public String intro;
    public String originPrice;
    public String price;
    public String cover;
    public String status;
    public String markApplicableStage;
    public String delFlag;
    public String updateBy;
    public String recommendFlag;
    public String updateTime;
    public String markClassHours;
    public String yearSoldCount;
    public String markClassType;
    public String offlineTime;
    public String markSchoolAge;
    public String detailDesc;
    public String createBy;
    public String createTime;
    public String onlineTime;
    public String courseLabel;

    public String shareUrl; // 分享链接

    /**
     * Stays null unless assigned; each entry holds a name, value and picture string.
     */
    public List<CourseLabelBean> courseLabelList;

    // 课程标签
    public static class CourseLabelBean {

        public String name;
        public String value;
        public String pic;
    }

}
