package com.telvario.magic.mine.entity;

/**
 * A bought course in the user's course list; businessKey opens its detail page.
 */
public class CourseItemInfo {
    public String title;
    public String descript;
    public String price;
    public String businessKey;
}
