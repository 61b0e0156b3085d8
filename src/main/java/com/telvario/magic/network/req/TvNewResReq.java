/*
 * Holds a bundle id, a category string and paging values for one request, each read and written
 * through its own accessor; the object is serializable as a whole.
 */
package com.telvario.magic.network.req;

import java.io.Serializable;

public class TvNewResReq implements Serializable
{
    private String bundleId;
    private String cateGory;
    /**
     * Both paging ints stay 0 until set, since nothing here assigns defaults.
     */
    private int pageNum;
    private int pageSize;

    public String getBundleId() {
        return bundleId;
    }

    public String getCateGory() {
        return cateGory;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setCateGory(String cateGory) {
        this.cateGory = cateGory;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
