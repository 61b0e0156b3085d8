/*
 * Flat record of one filtered video's details: status, playCount and seriesSort are ints that
 * default to 0, and the rest are strings that default to null.
 */
package com.telvario.magic.bean;

public class FilterVideoDetailBean {
    public String id;
    public String type;
    public String seriesId;
    public String title;
    public String subTitle;
    public String cover;
    public String description;
    public int status;
    public int playCount;
    public String eventTarget;
    public String eventType;
    public int seriesSort;
}
