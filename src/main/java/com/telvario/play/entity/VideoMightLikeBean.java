/*
 * Three plain string slots, str1 to str3, with no logic.
 */
package com.telvario.play.entity;

public class VideoMightLikeBean {
    public String str1;
    public String str2;
    public String str3;
}
