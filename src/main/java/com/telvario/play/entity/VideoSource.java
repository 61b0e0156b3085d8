/*
 * One playable source: address name, URL, format, quality label, definition and its MgtvDisp data.
 */
package com.telvario.play.entity;

public class VideoSource {
    public MgtvDisp disp;
    public String name; //视频播放地址名称
    public String url;
    public String videoFormat;
    public String labelName;//标清，高清等
    public String definition;
}
