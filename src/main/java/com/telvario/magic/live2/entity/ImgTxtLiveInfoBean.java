/*
 * Plain field holder for one image-text live event: its id, name, status code, background colour,
 * two image URLs, and the share title, subtitle and link.
 */
package com.telvario.magic.live2.entity;

/**
 * 图文直播信息
 */
public class ImgTxtLiveInfoBean {
    public String eventId;
    public String name;
    public int status;
    public String backgroundColor;
    public String mainframeImg;
    public String shareImg;
    public String shareTitle;
    public String shareSubtitle;
    public String shareUrl;
    public String createTime;
    public String modifyTime;
}
