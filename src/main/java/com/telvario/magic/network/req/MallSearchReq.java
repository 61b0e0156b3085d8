/*
 * Carries one search query: page size, page number, name text and a sort code, all set once by the
 * constructor and left as public fields.
 */
package com.telvario.magic.network.req;

/**
 * 商城搜索请求参数
 */
public class MallSearchReq {
    public int pageSize;
    public int pageNum;
    public String name;
    public int sort;

    public MallSearchReq(int pageSize, int pageNum, String name, int sort) {
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.name = name;
        this.sort = sort;
    }
}
