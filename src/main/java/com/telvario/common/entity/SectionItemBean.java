/*
 * Describes one item inside a page section: titles, tags, images, video, prices as strings, jump
 * target, activity flags, ad data and nested work lists, all as public mutable fields. Identity
 * covers only nine fields, so equals, hashCode and HashSet or HashMap lookups treat two items with
 * different titles or prices as the same item. toString prints a subset for inspection.
 */
package com.telvario.common.entity;

import android.util.Pair;

import java.util.List;
import java.util.Objects;

public class SectionItemBean {
    public String itemId;
    public String itemTitle;
    public String itemDesc;
    public String itemTag;
    public String itemTagBgColor;
    public String itemTagColor;
    public String item;
    public String imgUrl;
    public String imgUrl2;
    public String imgWidth;
    public String imgHeight;
    public String videoType;
    public String videoUrl;
    public String skipType;
    public String oriPrice;
    public String perPrice;
    public String jumpUrl;
    public String jumpParam;
    public String playNumber;
    public String backgroundImg;
    public String logoImg;
    public String jumpButtonImg;
    public String itemBgUrl;
    public String score; //评分
    public String applyNum;
    public String applyUrl;
    public int actApply;
    public int canApply;
    public int actLive; // 活动是否是正在直播 0 否 1 是
    public int courseType;// 课程类型 0课程 1精品
    public String detailId;
    public int sort;
    public int fareFree;//fareFree : 1 是否免邮 1免邮 2 不免邮
    public BackgroundParam advParam;
    public String blockId;
    public List<ActWorkBean> actWorkRspDTOList;
    /**
     * An android.util.Pair of two Integers; it plays no part in equals or hashCode.
     */
    public Pair<Integer, Integer> pair;
    public ActWork actworks; // 悬浮活动内容  null即没有
    public int advType;//(0 代表无轮换 1 代表前端轮换 2 代表后台轮换)
    public String advIndex;// 页面内当前 模块内的广告的编号,格式：页面名称-位置id-编号（m-o-1）

    public SectionItemBean() {
    }

    /**
     * Compares itemId, imgUrl, imgUrl2, skipType, jumpUrl, jumpParam, blockId, advType and
     * advIndex; Objects.equals makes a null field match null, and advType is boxed before
     * comparing. Items differing only in itemTitle, sort or actworks compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SectionItemBean that = (SectionItemBean) o;
        return
                Objects.equals(this.itemId, that.itemId) &&
                        Objects.equals(this.imgUrl, that.imgUrl) &&
                        Objects.equals(this.imgUrl2, that.imgUrl2) &&
                        Objects.equals(this.skipType, that.skipType) &&
                        Objects.equals(this.jumpUrl, that.jumpUrl) &&
                        Objects.equals(this.jumpParam, that.jumpParam) &&
                        Objects.equals(this.blockId, that.blockId) &&
                        Objects.equals(this.advType, that.advType) &&
                        Objects.equals(this.advIndex, that.advIndex);
    }

    /**
     * Hashes the same nine fields that equals compares, so equal items get equal hashes; changing
     * one of them after putting the bean in a HashSet leaves it filed under the old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(itemId, imgUrl, imgUrl2, skipType, jumpUrl, jumpParam, blockId, advType, advIndex);
    }

    /**
     * Prints a subset of the fields, leaving out for instance itemTagColor, videoType, score and
     * advParam, and shows advType in quotes although it is an int.
     */
    @Override
    public String toString() {
        return "SectionItemBean{" +
                "itemId='" + itemId + '\'' +
                ", itemTitle='" + itemTitle + '\'' +
                ", itemDesc='" + itemDesc + '\'' +
                ", itemTag='" + itemTag + '\'' +
                ", item='" + item + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", imgUrl2='" + imgUrl2 + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", skipType='" + skipType + '\'' +
                ", oriPrice='" + oriPrice + '\'' +
                ", perPrice='" + perPrice + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", jumpParam='" + jumpParam + '\'' +
                ", playNumber='" + playNumber + '\'' +
                ", backgroundImg='" + backgroundImg + '\'' +
                ", logoImg='" + logoImg + '\'' +
                ", sort=" + sort +
                ", blockId='" + blockId + '\'' +
                ", detailId='" + detailId + '\'' +
                ", actWorkRspDTOList=" + actWorkRspDTOList +
                ", advType='" + advType + '\'' +
                ", advIndex='" + advIndex + '\'' +
                '}';
    }
}
