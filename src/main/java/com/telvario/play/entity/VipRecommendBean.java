/*
 * Item fields: ids, titles, cover, year, an int type, and a duration kept as a double, unlike the
 * int durations in the other beans.
 */
package com.telvario.play.entity;

/**
 * @描述：VIP推荐的
 */

public class VipRecommendBean {
    public String itemId;
    public String bundleId;
    public String businessKey;
    public double duration;
    public String subTitle;
    public String title;
    public String coverUrl;
    public String year;
    public String alyId;
    public int type;
    public String topicTitle;
}
