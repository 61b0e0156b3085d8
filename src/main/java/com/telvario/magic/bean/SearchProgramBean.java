/*
 * Holds one program entry in public fields, with nested season groups and a list of videos.
 * videoType starts as "" instead of null.
 */
package com.telvario.magic.bean;

import java.util.List;

public class SearchProgramBean {

    public String description;
    public String imageUrl;
    public String itemId;
    public String programName;
    public String skipType;
    public String title;
    public String type;
    public String videoType = "";
    public List<SearchProgramSeasonBean> groups;
    public List<SearchVideoBean> videos;
}
