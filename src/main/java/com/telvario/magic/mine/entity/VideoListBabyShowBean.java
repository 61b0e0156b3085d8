/*
 * Holds one page of VideoBean items with paging counts; each accessor reads or writes one field
 * directly.
 */
package com.telvario.magic.mine.entity;

import com.telvario.common.entity.video.VideoBean;

import java.util.List;

public class VideoListBabyShowBean {
    private int pageCount;
    private int pageNum;
    private int totalCount;
    /**
     * Null until setList runs; getList returns that same list, not a copy.
     */
    private List<VideoBean> list;

    public List<VideoBean> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setList(List<VideoBean> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

}
