package com.telvario.magic.network.req;

import java.io.Serializable;

/**
 * Request body of getOtherTv: one page of a bundle's other programmes.
 */
public class OtherTvReq implements Serializable {
    private String bundleId;
    private int pageNum;
    private int pageSize;

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
