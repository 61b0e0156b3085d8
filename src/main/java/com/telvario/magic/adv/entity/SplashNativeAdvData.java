/*
 * Adds subtitle, duration and video text to an ad card.
 */
package com.telvario.magic.adv.entity;

public class SplashNativeAdvData extends AdCardsBean {

    public String subTitle;
    public String duration;
    public String video;
}
