/*
 * Flat Serializable record of one welfare goods item, with prices, stock, timing, sharing text,
 * paging values and coupon data held as public fields.
 */
package com.telvario.magic.bean;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;

public class MallWelfareBean implements Serializable {
    /**
     * Fixed serial version. Previously serialized instances load only while this value stays the
     * same; changing it makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1430801766115882026L;
    public String afterSaleDes; //售后详情描述
    /**
     * Numeric-looking values such as prices, stock counts and page numbers are Strings here, so
     * they must be parsed before any arithmetic.
     */
    public String beansPrice; //银币价
    public String beginTime;
    public String bigCategory; //父级id
    public String buyType;
    public String categoryName;
    /**
     * Coupon entries stay as untyped fastjson arrays and need converting before typed use.
     */
    public JSONArray chantCoupons; //优惠券
    public String chantId;
    public String couponExplain;
    public String endTime;
    public String estimateAvgLevel; //平均评价
    public String estimateNum; //评价数量
    public JSONArray goodsCoupons;
    public String goodsSoldAmount;
    public String isCoupon; //是否有优惠券
    public String isMemberDiscount;
    public String mallGoodsAmount;//库存数量
    public String mallGoodsBalance;
    public String mallGoodsDes;
    public String mallGoodsDetails;//商品详情
    public String mallGoodsEspImg;
    public String mallGoodsId;
    public String mallGoodsLabel;//商品标签
    public String mallGoodsListImg;
    public String mallGoodsName;
    public String mallGoodsShareImg;
    public String mallGoodsShowAmount;
    public String mallGoodsStatus;
    public String mallGoodsType;
    public String oriPrice; //原价
    public String pageNum;
    public String pageSize;
    public String perPrice;
    public String periodEndTime;
    public String qualityRspDTO; //商品质检描述
    public String seckillRspDTOS;
    public String sellType;
    public String shareTitle;
    public String shareTxt;
    public String showPage; //页码
    public String strategyPrice;
    public String userBuyLimit;
}
