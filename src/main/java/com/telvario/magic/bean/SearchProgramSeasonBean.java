/*
 * Holds a named group of videos; videoType defaults to "" instead of null.
 */
package com.telvario.magic.bean;

import java.util.List;

public class SearchProgramSeasonBean {

    public String groupName;
    public String markSort;
    public String videoType = "";
    public List<SearchVideoBean> videos;
}
