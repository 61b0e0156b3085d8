/*
 * Price offer for a paid video, with separate regular and VIP prices and effective-time text.
 */
package com.telvario.play.entity;

public class UserPayVideoPriceBean {

    public String id;
    public String title;
    public String descript;
    public int isVip;

    public float payPrice;
    public float vipPayPrice;
    public String effectiveTime;
}
