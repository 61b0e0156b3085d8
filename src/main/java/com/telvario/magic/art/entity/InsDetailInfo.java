/*
 * Aggregates an institution's profile, address, category and score with lists of banners, showcase
 * media, teachers, courses, other institutions, comments and students.
 */
package com.telvario.magic.art.entity;

import java.util.List;

public class InsDetailInfo {

    public String orgId;
    public Integer sysUserId;
    public Integer applyId;
    public String orgName;
    public String orgLogo;
    public String orgIntro;
    public String orgDetailDesc;
    public String addrProvinceCode;
    public String addrProvince;
    public String addrCityCode;
    public String addrCity;
    public String addrCountyCode;
    public String addrCounty;
    public String addrDetail;
    /**
     * These are primitive doubles, so missing coordinates read as 0.0, which is also a real
     * coordinate; callers cannot tell the two apart.
     */
    public double addrLat;
    public double addrLng;
    public Object addrLocation;
    public String orgContact;
    public String orgContactTel;
    public String categoryFirst;
    public String categoryFirstName;
    public String categorySecond;
    public String categorySecondName;
    public String categorySecondShortName;
    public String categoryThird;
    public String status;
    public String delFlag;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    /**
     * As an int, an absent count reads as 0.
     */
    public int commentsCount;
    public boolean hasConsultant;       // 是否有顾问团队
    /**
     * The score is a float here, while InsRecommend keeps it as a string.
     */
    public float orgScore;
    public String studentScale;
    public String shareUrl;

    /**
     * None of these lists is initialized here, so each stays null until assigned.
     */
    public List<String> orgLabelList;
    public List<ArtBanner> bannerList;
    // 萌星风采
    public List<InsDetailCuteStar> kidsShowList;
    // 机构老师
    public List<InsDetailTeacher> artTeacherList;
    // 课程
    public List<InsDetailCourse> courseList;
    // 其他机构推荐
    public List<InsDetailIns> otherOrgList;
    // 评论
    public List<InsDetailComment> artOrgCommentsList;

    // 卓越学员
    public List<InsDetailStudent> artStudentList;

}
