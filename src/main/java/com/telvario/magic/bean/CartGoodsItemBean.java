/*
 * One cart line item held as public mutable fields for the sku, prices, stock and selection state,
 * with no methods.
 */
package com.telvario.magic.bean;

public class CartGoodsItemBean {

    /**
     * Starts false; StoreBean.setAllGoodsSelected overwrites it for every item in a store.
     */
    public boolean isSelected=false;

    public String skuimg;
    public String skuSaleprice;
    /**
     * Prices mix types: oriPrice and strategyPrice are doubles, the other prices are strings.
     */
    public double oriPrice;
    public String perPrice;
    public String skuTotal;
    public String mallGoodsDes;
    public String mallGoodsName;
    public String mallGoodsId;
    public String skuKeys;
    public String skuId;
    public String chantId;
    public String cartsId;
    public String mallGoodsSmallImg;
    public String skuCostprice;
    public int mallGoodsBalance;//最大库存
    public int mallGoodsAmount;//购买数量（服务端校验）
    public String mallGoodsLabel;
    public String mallGoodsStatus;//0：正常 1：上架  2：下架
    public double strategyPrice;

}
