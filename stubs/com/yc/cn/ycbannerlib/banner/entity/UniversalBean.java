// Stand-in for YCBannerLib (com.yc.cn.ycbannerlib.banner.entity.UniversalBean): one advert / banner
// entry as the app's recommendation API returns it; fields as the app's callers read and fill them.
package com.yc.cn.ycbannerlib.banner.entity;

public class UniversalBean {
    public String createTime;
    public String customImgResid;
    public String customImgUrl;
    public String descript;
    public String downDate;
    public String id;
    public String imgUrl;
    public String itemId;
    public String modifyTime;
    public String positionCode;
    public String program;
    public String recPosition;
    public String resourceId;
    public String skipCode;
    public String skipName;
    public String skipType;
    public String sort;
    public String tag;
    public String title;
    public String upDate;
    public String extendedField1;
    public String extendedField2;
    public String extendedField3;
    public String extendedField4;
    public String extendedField5;
    public String advIndex;
    public String advType;
}
