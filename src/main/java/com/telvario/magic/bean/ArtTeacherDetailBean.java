/*
 * Teacher detail payload held in public fields, including the organizations the teacher is linked
 * to and a list of info images.
 */
package com.telvario.magic.bean;

import java.util.List;

/**
 * @description: 明星教师详情接口
 */

public class ArtTeacherDetailBean {

    public String teacherName;
    public String infoImg;
    public String createTime;
    public int orgId;
    public String teacherLogo;
    public String intro;
    public String modifyTime;
    public int teacherId;
    public String orgName;
    public int likeStatus;
    public int likes;
    public List<OrgInfo> orgInfos;
    public List<String> infoImgList;


    /**
     * Non-static inner class, so each OrgInfo needs an enclosing ArtTeacherDetailBean. Its
     * distance is a double that defaults to 0.0.
     */
    public class OrgInfo {

        public String orgInfoImg;
        public int searchCount;
        public String city;
        public String intro;
        public String areaFirstLetter;
        public String createTime;
        public String county;
        public String contact;
        public String province;
        public String contactAddress;
        public String modifyTime;
        public String orgLogo;
        public double distance;
        public String orgName;
        public String contactPhone;
    }

}
