package com.telvario.magic.art.entity;

import java.util.List;

/**
 * 学员详情
 */
public class StudentBean {

    public String detailDesc;
    public long id; //学生id
    public String showVideos;

    public String name;// 学员姓名
    public String avatar;// 学员头像
    public String phone;
    public String intro; // 学员简介
    public String recommendFlag;

    public int sort; //排序
    public long orgId;  //所属机构id


    /**
     * Each list field sits beside a single-string form of the same data. Nothing here keeps the
     * two in step.
     */
    public List<String> participateActList;// 参加活动-list
    public String participateAct; // 参加活动

    public List<String> awardWinningList;// 获得成绩/奖项-list
    public String awardWinning;// 获得成绩/奖项

    public List<String> showVideosList;//展示视频-list
    public List<String>  showPicsList;//展示图片-list
    public String  showPics;//展示图片

}
