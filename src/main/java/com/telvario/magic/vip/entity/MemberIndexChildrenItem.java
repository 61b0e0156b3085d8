/*
 * Holds one entry of a section: texts, two image URLs, a jump target and parameters, prices, a
 * play count, type strings and a BackgroundParam. Every field is a public reference that defaults
 * to null.
 */
package com.telvario.magic.vip.entity;

import com.telvario.common.entity.BackgroundParam;

/**
 * @FileName:com.telvario.magic.vip.entity
 */
public class MemberIndexChildrenItem {

    public String itemDesc;
    public String itemTitle;
    public String itemTag;
    public String imgUrl;
    public String imgUrl2;
    public String jumpUrl;
    public String advIndex;
    public Integer advType;

    public String detailId;

    public String oriPrice;
    public String perPrice;

    public String playNumber;

    public String jumpParam;


    public String skipType;

    public BackgroundParam advParam;


    public String videoType;

}
