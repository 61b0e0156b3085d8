/*
 * Organization intro payload: one OrganizationBoBean summary plus lists of items, teachers and
 * students, all held in public fields that are read and written directly. Entries in the lists
 * carry an orgId int and a sort int. Nothing here sorts the lists or checks that an entry's orgId
 * matches the summary's.
 */
package com.telvario.magic.bean;

import java.util.List;

/**
 * @description: 机构介绍
 */

public class ArtInstitutionalBean {

    public OrganizationBoBean organizationBo;
    public List<ItemsBean> items;
    public List<TeachersBean> teachers;
    public List<StusBean> stus;

    public static class OrganizationBoBean {

        /**
         * orgId is an int here, while ArtAgentBean keeps its organization id as a String. Callers
         * moving between the two must convert.
         */
        public int orgId;
        public String intro;
        public int searchCount;
        public String orgLogo;
        public String contact;
        public String contactPhone;
        public String modifyTime;
        public String province;
        public String createTime;
        public String city;
        public String areaFirstLetter;
        public String contactAddress;
        public String county;
        public String orgInfoImg;
        public String offlineCourseIntro;
        public String orgName;
        public int collectStatus;
        public String pageBg;
        public int offlineCourseIntroSplit;
        /**
         * The split int and its String form are stored separately, and nothing keeps them in step.
         */
        public String offlineCourseIntroSplitStr;
        /**
         * The image list sits alongside the single orgInfoImg string, and neither is derived from
         * the other here.
         */
        public List<String> orgInfoImgList;

    }

    public static class ItemsBean {

        public String createTime;
        public String descript;
        public String imgUrl;
        public String modifyTime;
        public String title;
        public int orgId;
        public String resItemId;
        public int sort;
        public int orgItemId;
    }

    public static class TeachersBean {

        public String teacherName;
        public String createTime;
        public String modifyTime;
        public int teacherId;
        public int sort;
        public int orgId;
        public int orgTeacherId;
        public String teacherLogo;
    }

    public static class StusBean {

        public String createTime;
        public String modifyTime;
        public int sort;
        public int orgStudentId;
        /**
         * Typed Object, so it accepts any value. Callers must check the type and cast before use.
         */
        public Object studentApplyId;
        public String babyName;
        public String userIcon;
        public String userId;
        public int orgId;
    }
}
