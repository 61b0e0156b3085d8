/*
 * Holds one search result page: its page number and count plus a SearchResultBean list. There are
 * no setters, so a plain new instance holds 0, 0 and null.
 */
package com.telvario.magic.bean;

import java.util.List;

public class SearchBodyBean {

    private int pageCount;
    private int pageNum;
    private List<SearchResultBean> result;

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public List<SearchResultBean> getResult() {
        return result;
    }

}
