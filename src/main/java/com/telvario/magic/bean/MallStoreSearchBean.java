/*
 * Holds one page of store search results as MallGoodItemBean items, together with the merchant
 * info they belong to.
 */
package com.telvario.magic.bean;

import java.util.List;

public class MallStoreSearchBean {
    /**
     * list : [{"sellType":"流水，散装，零售，批发","beansPrice":"商品图片完整路径","mallGoodsName":"金钟花奖杯","buyType":"支付方式 0 人民币支付 1 豆类支付","mallGoodsId":"商品id","oriPrice":"原始价格","bigCategory":"分类","smallCategory":"null","mallGoodsEspImg":"宣传图片","perPrice":"每份价格","mallGoodsDes":"奖杯","strategyPrice":"95","chantId":"123456"}]
     * merChantInfo : {"brandsImg":"品牌图片","brandsName":"品牌名称","vName":"虚拟名称","vLevel":"虚拟商家等级","vLogo":"虚拟商家LOGO","chantId":"商品店铺id","createDate":"创建日期","createTime":"创建时间","del":"9999 9999:不删除 0:删除","featured":"特色","id":"14059f93e995453a937b9c2981a603","modifyDate":"修改日期","modifyTime":"修改时间","sort":"排序","tagLabel":"标签","type":"是否显示营销标签"}
     */

    public List<MallGoodItemBean> list;
    /**
     * Uses the same SearchStoreBean type as MallSearchBean's merChantInfo, so code that handles
     * merchant info can serve both.
     */
    public SearchStoreBean merChantInfo;


}
