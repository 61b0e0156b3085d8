package com.telvario.magic.bean;

import java.io.Serializable;

/**
 * Fixed serialVersionUID. SeckillGoodsBean must also be Serializable, or writing a bean with
 * currentSeckill set throws NotSerializableException.
 */
public class MallQuickBean implements Serializable {

    /**
     * mallGoodsId : 商品ID
     * skuId : 规格属性ID
     * mallGoodsName : 商品名字
     * mallGoodsEspImg : 商品图片
     * mallGoodsDes : 商品规格
     * mallGoodsLabel : 商品标签
     * skuKeys : 商品规格集
     * skuSaleprice : 商品规格价格
     * skuTotal : 商品规格库存
     * mallGoodsAmount : 商品数量
     * mallGoodsBalance : 商品余额
     * mallGoodsStatus : 商品状态
     * strategyPrice : 豆类价格
     */

    /**
     * serialVersionUID (long) 序列化版本号
     **/
    private static final long serialVersionUID = 3861710708477351543L;
    public String mallGoodsId;
    public String skuId;
    public String mallGoodsName;
    public String mallGoodsListImg;
    public String mallGoodsEspImg;
    public String mallGoodsDes;
    public String mallGoodsLabel;
    public String skuKeys;
    /**
     * Price and stock of the chosen SKU, held as text. Parse both before checking a quantity
     * against skuTotal.
     */
    public String skuSaleprice;
    public String skuTotal;
    public String mallGoodsAmount;
    public String mallGoodsBalance;
    public String mallGoodsStatus;
    public String strategyPrice;
    public String beansPrice;
    public String oriPrice;
    public String perPrice;
    public String bigCategory;
    public String buyType;
    public String sellType;
    public SeckillGoodsBean currentSeckill;
}
