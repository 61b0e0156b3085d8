/*
 * Holds one page of video detail records with paging numbers and a total, each stored and returned
 * unchanged; nothing checks that resItems fits pageSize or total.
 */
package com.telvario.magic.bean;

import com.telvario.play.entity.VideoDetailBean;

import java.util.List;

public class VideoListBean {

    private int pageNum;
    private int pageSize;
    private int total;
    private List<VideoDetailBean> resItems;


    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Returns the stored list itself, so callers share it.
     */
    public List<VideoDetailBean> getResItems() {
        return resItems;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setResItems(List<VideoDetailBean> resItems) {
        this.resItems = resItems;
    }


}
