package com.telvario.magic.bean;

import java.io.Serializable;

/**
 * Serialization is tied to the fixed serialVersionUID below. Changing that value makes earlier
 * serialized instances unreadable.
 */
public class ClassBean implements Serializable {
/*
id	主键
Program	模块
itemId	项目ID
status	状态
recPage	推荐页面
sort	推荐位图片顺序
url	图片地址
title	标题
resourceId	资源id
tag	标签
descript	描述
playNum	播放次数
sets	集数
createBy	创建人
createTime	创建时间
updateBy	修改人
modifyTime	修改时间
*/

    private static final long serialVersionUID = -2912687790012651758L;
    public String id;
    public String program;
    public String itemType;
    public String itemId;
    public String status;
    public String recPage;
    /**
     * sort and playNum are text, so ordering by them as strings puts "10" before "9".
     */
    public String sort;
    public String url;
    public String title;
    public String resourceId;
    public String tag;
    public String descript;
    public String playNum;
    public String sets;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String modifyTime;
    public String jumpType; // 	0无  1 H5  2内部跳转
    public String isFree; // 	是否免费（1是，2否）
    public String upDate; //	上架时间
    public String downDate; //	下架时间

}
