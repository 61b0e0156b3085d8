/*
 * Advertisement detail record whose public String fields, including type, timing and link values,
 * are read and written directly with no checks.
 */
package com.telvario.magic.bean;

public class AdvDetailBean {

    public String advDes;
    public String advIntro;
    public String advTitle;
    public String advType;
    public String coverUrl;
    public String detailId;
    public String imgUrl;
    public String jumpUrl;
    public String playUrl;
    public String showTime;
    public String skipType;
}
