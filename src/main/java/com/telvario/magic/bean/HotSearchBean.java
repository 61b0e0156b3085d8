/*
 * One hot search record, read through getters only. The date and time are kept as a string, and
 * sort is an int that reads 0 when absent.
 */
package com.telvario.magic.bean;

public class HotSearchBean {
    /**
     * datetime : 2019-11-28 15:27:04
     * searchType : 视频
     * sort : 1
     * userId : 100000000000000001
     * word : 宝宝33333333
     */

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
