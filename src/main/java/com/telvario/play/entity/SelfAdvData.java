/*
 * One ad card: ad id, type, duration, description and count, plus card id and ratio, click event
 * type and target, background parameters, media, colors and texts.
 */
package com.telvario.play.entity;

import com.telvario.common.entity.BackgroundParam;

public class SelfAdvData {

    public String adId;
    public int adType;
    public int adDuration;
    public String adDesc;
    /**
     * Declared long here, while AdvItemData.adCount is an int.
     */
    public long adCount;

    public String cardId;
    public float adRatio;   //卡片宽高比
    public String eventType;
    public String eventTarget;
    public BackgroundParam advParam;
    public String video;
    public String image;
    public String bgColor;
    public String playAuthToken;

    public String title;
    public String titleColor;
    public String subTitle;
    public String subTitleColor;
    public String subscript;
    public String subscriptColor;


}
