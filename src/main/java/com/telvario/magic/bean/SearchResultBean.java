package com.telvario.magic.bean;

import java.util.List;

/**
 * One group of search results. The search request answers with a page ({@link #getResult()},
 * {@link #getPageCount()}); each group in it has a type code, the type's display name and its
 * items as a JSON string ({@link #getData()}) that the screen parses by type.
 */
public class SearchResultBean {

    private int pageCount;
    private int pageNum;
    private List<SearchResultBean> result;
    private int type;
    private String typeName;
    private String data;

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public List<SearchResultBean> getResult() {
        return result;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getData() {
        return data;
    }
}
