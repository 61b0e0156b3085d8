package com.telvario.magic.bean;

/**
 * Every field is a String, numbers included, so parse amounts before doing arithmetic.
 */
public class MallGoodDetailBean {


    /**
     * isCoupon : 0
     * chantId :
     * mallGoodsId : 商品ID
     * mallGoodsName : 商品名称
     * mallGoodsEspImg : 商品主图
     * mallGoodsDes : 商品描述
     * sellType : 流水，散装，零售，批发
     * isMemberDiscount : 是否开启会员折扣 1 为开启 其余为不开启
     * mallGoodsDetails : 商品详情(MD格式)
     * mallGoodsShareImg : 分享图片
     * mallGoodsBalance : 商品余额(单位分)
     * mallGoodsAmount : 商品数量
     * mallGoodsShowAmount : 用于前台展示的商品数量，默认不显示
     * mallGoodsStatus : 商品状态 1 已上架 2 已下架
     * strategyPrice : 节点价格
     * buyType : 支付方式 0 微信支付 1 豆类支付
     * beansPrice : 豆类价格
     * oriPrice : 原价
     * perPrice : 每份价格
     * shareTitle : 分享标题
     * shareTxt : 分享文本
     * afterSaleDes : 售后服务描述
     * bigCategory : 一级分类id
     * currentSeckill : 当前秒杀时间段所有商品
     * estimateAvgLevel : 评价星级 5星,4星
     * estimateNum : 商品评价数量
     * goodsSoldAmount : 商品销量
     */
    public String isCoupon;
    public String chantId;
    public String mallGoodsId;
    public String mallGoodsName;
    public String mallGoodsEspImg;
    public String mallGoodsDes;
    public String sellType;
    public String isMemberDiscount;
    public String mallGoodsDetails;
    public String mallGoodsShareImg;
    /**
     * In fen: "1999" means 19.99 yuan.
     */
    public String mallGoodsBalance;
    public String mallGoodsAmount;
    public String mallGoodsShowAmount;
    public String mallGoodsStatus;
    public String strategyPrice;
    /**
     * Only 0 and 1 are listed here. MallGoodDetailBean_ also lists 8 for mixed payment.
     */
    public String buyType;
    public String beansPrice;
    public String oriPrice;
    public String perPrice;
    public String shareTitle;
    public String shareTxt;
    public String afterSaleDes;
    public String bigCategory;
    public String estimateAvgLevel;
    public String estimateNum;
    public String goodsSoldAmount;
    public SeckillGoodsBean currentSeckill;

}
