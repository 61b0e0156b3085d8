/*
 * Holds one page of chat rooms together with its paging counters: page number, page size, page
 * count and total count. All five values are set through the constructor, and each has a plain
 * getter and setter. The room list is the only value that may be null.
 */
package com.telvario.magic.im.entity;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ConversionListBean {

    private int pageNum;
    private int pageSize;
    private int pageCount;
    private int totalCount;
    @Nullable
    private List<RoomInfo> list;

    /**
     * No checks are made, so any count or page number may be zero or negative exactly as given.
     */
    public ConversionListBean(int pageNum, int pageSize, int pageCount, int totalCount, @Nullable
    List<RoomInfo> list) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.pageCount = pageCount;
        this.totalCount = totalCount;
        // The list reference is stored as is, so later changes to the caller's list show through
        // getList.
        this.list = list;
    }

    public final int getPageNum() {
        return pageNum;
    }

    public final void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final int getPageCount() {
        return pageCount;
    }

    public final void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public final int getTotalCount() {
        return totalCount;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Nullable
    public final List<RoomInfo> getList() {
        return list;
    }

    public final void setList(@Nullable
    List<RoomInfo> list) {
        this.list = list;
    }
}
