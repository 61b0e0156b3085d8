/*
 * Holds a public search text string and an int timeLong.
 */
package com.telvario.magic.bean;

public class SearchTextBean {

    public String searchContent;
    public int timeLong;

}
