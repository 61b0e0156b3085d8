package com.telvario.magic.bean;

public class MallGoodItemBean {

    /**
     * sellType : 流水，散装，零售，批发
     * videoUrl : 商品视频
     * beansPrice : 商品图片完整路径
     * mallGoodsName : 金钟花奖杯
     * buyType : 支付方式 0 人民币支付 1 豆类支付
     * mallGoodsId : 商品id
     * oriPrice : 原始价格
     * strategyPrice : 节点价格
     * smallCategory : null
     * mallGoodsEspImg : 宣传图片
     * perPrice : 每份价格 分
     * mallGoodsDes : 奖杯
     * mallGoodsAmount : 95
     * mallGoodsShowAmount
     * bigCategory : 分类
     * chantId : 123456
     */
    public String sellType;
    public String videoUrl;
    public String beansPrice;
    public String mallGoodsName;
    public String buyType;
    public String mallGoodsId;
    public String oriPrice;
    public String strategyPrice;
    public String smallCategory;
    public String mallGoodsEspImg;
    /**
     * In fen: "1999" is 19.99 yuan.
     */
    public String perPrice;
    public String mallGoodsDes;
    public String mallGoodsAmount;
    public String mallGoodsShowAmount;
    public String bigCategory;
    public String chantId;
    public String categoryName;
    /**
     * A missing key leaves false. Other beans keep newFlag as "0" or "1" text.
     */
    public boolean newFlag;

}
