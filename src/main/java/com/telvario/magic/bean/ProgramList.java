/*
 * Stores one page of items with its page number and page count. There are plain getters and
 * setters with no checks, so pageNum is never compared against pageCount.
 */
package com.telvario.magic.bean;

import com.telvario.magic.network.bean.ListBean;

import java.util.List;

/**
 * Paged wrapper around com.telvario.magic.network.bean.ListBean items, not ProgramBean.ListBean.
 * pageNum and pageCount describe this page.
 */
public class ProgramList {

    private List<ListBean> list;
    private int pageCount;
    private int pageNum;

    /**
     * Returns the stored reference, which is null until setList is called; setList keeps the
     * caller's list rather than a copy.
     */
    public List<ListBean> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

}
