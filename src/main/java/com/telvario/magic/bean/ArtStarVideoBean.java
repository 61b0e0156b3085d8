/*
 * Star-chart video entry with public String fields for its URL, ids, program and text.
 */
package com.telvario.magic.bean;

/**
 * @description: 图谱视频
 */

public class ArtStarVideoBean {

    public String alyUrl;
    public String resItemId;
    public String programLogo;
    public String programName;
    public String descript;
    public String title;
}
