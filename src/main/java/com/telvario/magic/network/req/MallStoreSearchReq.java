/*
 * Carries one product search inside a single store: paging values, a name filter, the store id and
 * a sort code, with the SORT_ constants naming codes 0 to 5.
 */
package com.telvario.magic.network.req;

/**
 * 店铺商品搜索请求参数
 */
public class MallStoreSearchReq {
    public static final int SORT_RECOMMEND = 0;   //智能排序
    public static final int SORT_NEW = 1;         //最新
    public static final int SORT_SALES = 2;       //销量优先
    public static final int SORT_PRICE_DESC = 3;  //价格从高到低
    public static final int SORT_PRICE_ASC = 4;   //价格从低到高
    public static final int SORT_VIDEO = 5;       //上视频

    public int pageSize;
    public int pageNum;
    public String mallGoodsName;
    public String chantId;
    /**
     * Nothing here ties this to the SORT_ constants; the constructor stores any int as given.
     */
    public int sort;

    public MallStoreSearchReq(int pageSize, int pageNum, String mallGoodsName, String chantId, int sort) {
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.mallGoodsName = mallGoodsName;
        this.chantId = chantId;
        this.sort = sort;
    }
}
