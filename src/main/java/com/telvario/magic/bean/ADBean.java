/*
 * Plain advertisement record whose public String fields are read and written directly, with no
 * accessors or checks. It is Serializable with no declared serialVersionUID, so adding, removing
 * or renaming a field changes the computed version.
 */
package com.telvario.magic.bean;

import java.io.Serializable;

/**
 * @description: 广告
 */

public class ADBean implements Serializable {

    public String id;
    public String sort;
    public String title;
    public String createTime;
    public String createBy;
    public String modifyTime;
    public String updateBy;
    public String status;
    public String currentDate;
    public String upDate;
    public String downDate;
    public String resourceId;
    public String recPage;
    public String url;
    public String program;
    public String jumpType;
    public String shareTitle;
    public String sharePic;
    public String jumpCode;

}
