/*
 * Describes an organization's page as public fields: header and sharing data, one ButtonBean, and
 * ordered blocks in pageVos, each block holding PageContentsBean items. There are no accessors or
 * checks, so any field may be null or 0 when absent.
 */
package com.telvario.magic.bean;

import java.util.List;

/**
 * 机构各页面详情Bean
 */
public class OrganDetailBean {

    public ButtonBean button;
    public int collectNum;
    public int collectStatus;
    public String contact;
    public String contactAddress;
    public String contactPhone;
    public int fansNum;
    public int orgId;
    public String orgLogo;
    public String orgName;
    public String orgPhone;
    public String pageBg;
    public String shareDes;
    public String sharePic;
    public String shareTitle;
    public String subTitle;
    public String topBg;
    public List<PageVosBean> pageVos;

    /**
     * ButtonBean and PageVosBean declare the same fields but are separate types, so one cannot be
     * assigned to the other, and a field added to one is not present in the other.
     */
    public static class ButtonBean {
        public int blockId;
        public int displayType;
        public String moreBackgroundImg;
        public String moreOnClick;
        public String moreText;
        public String name;
        public int orgId;
        public int showName;
        public int sort;
        public String titleBg;
        public List<PageContentsBean> pageContents;
    }

    public static class PageVosBean {
        public int blockId;
        public int displayType;
        public String moreBackgroundImg;
        public String moreOnClick;
        public String moreText;
        public String name;
        public int orgId;
        public int showName;
        public int sort;
        public String titleBg;
        public List<PageContentsBean> pageContents;
    }

    public static class PageContentsBean {
        public int blockId;
        public String content;
        public int contentId;
        public String imageUrl;
        public String skipId;
        public String skipType;
        public int sort;
        public String subTitle;
        public String title;
        public String titleOrientation;
        public int type;
        public String videoPlayAddress;
        public String videoUrl;
    }
}
