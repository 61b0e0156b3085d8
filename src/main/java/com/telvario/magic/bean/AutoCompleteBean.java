/*
 * One suggested search word with its type, sort order, user and time, readable only through
 * getters. With no setters, the fields stay null or 0 unless set by reflection.
 */
package com.telvario.magic.bean;

/**
 * @description:自动联想词汇
 */

public class AutoCompleteBean {

    private String datetime;
    private String searchType;
    private int sort;
    private String userId;
    private String word;

    public String getDatetime() {
        return datetime;
    }

    public String getSearchType() {
        return searchType;
    }

    public int getSort() {
        return sort;
    }

    public String getUserId() {
        return userId;
    }

    public String getWord() {
        return word;
    }
}
