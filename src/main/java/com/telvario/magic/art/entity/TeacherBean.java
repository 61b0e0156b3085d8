/*
 * Holds one teacher as listed: name, nickname, avatar, intro, rich-text detail, sort order, owning
 * organization id, recommend and delete flags, and audit fields.
 */
package com.telvario.magic.art.entity;

/**
 * 教师列表实体
 */
public class TeacherBean {

    public String detailDesc;
    public String createTime;
    public String createBy;
    public String textDetailDesc; //文本富文本框
    public String updateBy;
    public String name;
    public String intro; //老师简介
    public String avatar;
    public String updateTime;
    public String delFlag;
    public String recommendFlag;
    public String id;
    public String sysUserId;
    public String nickName;
    public int sort;
    public String orgId; //所属机构id
}
