/*
 * Pairs a page of search results, typed as MallStoreSearchBean, with the merchant info found for
 * the search.
 */
package com.telvario.magic.bean;

public class MallSearchBean {

    /**
     * basePageRspDTO : {"pageNum":0,"pageSize":0,"total":0,"list":["金领奖","金钟花奖牌"]}
     * merChantInfo : {"brandsImg":"品牌图片","brandsName":"品牌名称","vName":"虚拟名称","vLevel":"虚拟商家级别","vLogo":"虚拟商家LOGO","chantId":"商品店铺id","createDate":"创建日期","createTime":"创建时间","del":"9999 9999:不删除 0:删除","featured":"特色","id":"14059f93e995453a937b9c2981a603","modifyDate":"修改日期","modifyTime":"修改时间","sort":"排序","tagLabel":"标签","type":"是否显示营销标签"}
     */

    public MallStoreSearchBean basePageRspDTO;
    /**
     * Uses the same SearchStoreBean type as MallStoreSearchBean's own merChantInfo field.
     */
    public SearchStoreBean merChantInfo;



}
