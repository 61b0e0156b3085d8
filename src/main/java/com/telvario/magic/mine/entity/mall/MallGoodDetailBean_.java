/*
 * Holds one mall goods item's detail as public fields with no logic: names, categories, prices and
 * counts as Strings, media through imageUrl, videoUrl and VideoInfo, two CouponBean lists, per-sku
 * rows in SkuBean, quality entries in QualityRspDTO, and current and future SeckillGoodsBean
 * entries. Spec options stay an untyped fastjson JSONArray instead of a bound class.
 */
package com.telvario.magic.mine.entity.mall;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

public class MallGoodDetailBean_ {

    public String mallGoodsName;
    public String categoryName;
    public String bigCategory;
    public String smallCategory;
    public String mallGoodsId;
    public String mallGoodsAmount;
    public String mallGoodsStatus;
    public String imageUrl;
    public String videoUrl;
    public VideoInfo videoInfo;

    public String groupid;
    public String groupName;

    public String jumpId;

    public int jumpType;
    public String sendAddress;

    public String serviceNumber;

    public String afterSaleDes;
    public String isMemberDiscount;

    public String newFlag;

    public String isCoupon;
    public String couponExplain;
    public List<CouponBean> chantCoupons;
    public List<CouponBean> goodsCoupons;

    public String mallGoodsLabel;

    public String chantId;
    public String mallGoodsDetails;
    public String mallGoodsBalance;
    public String mallGoodsEspImg;
    public String mallGoodsShareImg;
    public String mallGoodsDes;
    public String mallGoodsListImg;
    public String sellpoint;
    public String mallGoodsType;
    public String costprice;
    /**
     * Unlike goodsSkuList, this stays a raw fastjson JSONArray, so readers must index and cast its
     * elements by hand.
     */
    public JSONArray appSpecOptRspDtos;
    public List<SkuBean> goodsSkuList;

    public String mallGoodsShowAmount;

    public String perPrice;
    public String oriPrice;

    public String buyType;
    public String sellType;
    public String estimateAvgLevel;
    public String totalsales;
    public String viewtotal;
    public String browtotal;

    public String estimateNum;

    /**
     * currentSeckill and futureSeckill share one type and both stay null unless something assigns
     * them.
     */
    public SeckillGoodsBean currentSeckill;

    public String strategyPrice;
    public String userBuyLimit;

    public SeckillGoodsBean futureSeckill;

    public String beansPrice;

    public String recomLevel;

    public String shareTitle;
    public String shareTxt;
    public String goodsSoldAmount;
    public String fareid;
    public String fareprice;


    public static class VideoInfo {
        public String height;
        public String width;
        public String format;
        public String playUrl;
        public String playTime;
        public String streamType;
    }

    /**
     * Every sku value, including prices and totals, is a String that must be parsed before
     * arithmetic.
     */
    public static class SkuBean {

        public String skuIdkeys;
        public String skuId;
        public String skuKeys;
        public String skuSaltotal;
        public String skuTotal;
        public String skudes;
        public String skuimg;
        public String skuSaleprice;
    }

    /**
     * Although declared after the nested types, this is an ordinary field of the outer class like
     * the others.
     */
    public List<QualityRspDTO> qualityRspDTO;

    public String beginTime;
    public String endTime;
    public String periodEndTime;
}
