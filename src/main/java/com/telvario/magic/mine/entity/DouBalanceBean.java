package com.telvario.magic.mine.entity;

import java.util.List;

/**
 * Payload of the mine API (the fields its screens read).
 */
public class DouBalanceBean {
    public List<Object> list;
    public int pageCount;
    public int pageNum;
    public String mesBeans;

    public List<Object> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNum() {
        return pageNum;
    }
}
