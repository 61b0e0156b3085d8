package com.telvario.magic.bean;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

/**
 * MallGoodsSectionBean also uses this type for its goods list, so a field change here affects
 * both.
 */
public class MallGoodDetailBean_ {


    /**
     * mallGoodsId : 商品ID
     * mallGoodsName : 商品名称
     * mallGoodsEspImg : 商品主图
     * mallGoodsDes : 商品描述
     * sellType : 流水，散装，零售，批发 可选
     * mallGoodsType : 商品系统类型 1 现货 2 期货 3虚拟物品
     * isMemberDiscount : 是否开启会员折扣 1 为开启 其余为不开启
     * couponExplain : 可使用优惠券：满100减10
     * mallGoodsDetails : 商品详情(MD格式)
     * mallGoodsShareImg : 分享图片
     * mallGoodsBalance : 商品余额(单位分)
     * mallGoodsAmount : 商品数量
     * mallGoodsShowAmount : 商品显示数量
     * goodsSoldAmount : 商品销量
     * mallGoodsStatus : 商品状态 1 已上架 2 已下架
     * strategyPrice : 节点价格
     * buyType : 支付方式 0 微信支付 1 豆类支付 8 微信+豆类混合支付
     * beansPrice : 豆类价格
     * oriPrice : 原价
     * perPrice : 每份价格
     * shareTitle : 分享标题
     * shareTxt : 分享文本
     * afterSaleDes : 售后服务描述
     * bigCategory : 一级分类id
     * smallCategory : 二级分类id
     * categoryName : 分类名称
     * chantId : 商户ID(平台自营时无用)
     * recomLevel : 推荐级别,只显示级别+1的商品,0是仅当前级别
     * userBuyLimit : 用户限购
     * estimateAvgLevel : 评价星级 5星,4星...
     * estimateNum : 商品评价数量
     * totalsales : 商品销量
     * mallGoodsLabel : 商品标签
     * fareprice : 运费
     * fareid : 运费模板ID
     * costprice : 成本价
     * viewtotal : 浏览总数
     * browtotal : 浏览总数
     * sellpoint : 卖点
     * currentSeckill : 当前秒杀时间段所有商品
     * futureSeckill : 未来秒杀时间段所有商品
     * mallGoodsListImg : 商品列表图片
     * isCoupon : 0
     * newFlag : 是否有新品资源原值或是:0|1
     * appSpecOptRspDtos : [{"appSpecOptRspDtos":[{"customField":"颜色","productSpecId":"规格ID","productQuantity":"商品数量","productSpecImagePath":"商品示例图片","productPriceDiff":"商品差价","productId":"商品ID","productAttId":"商品属性ID","productAttName":"商品属性名字"}],"customField":"颜色","productSpecId":"规格ID","productQuantity":"商品数量","productSpecImagePath":"商品示例图片","productPriceDiff":"商品差价","productId":"商品ID","productAttId":"商品属性ID","productAttName":"商品属性名字"}
     * goodsSkuList : [{"skuId":"规格属性id","skuIdkeys":"规格属性id","skuKeys":"规则属性名称集","skuTotal":"规格属性库存","skuSaleprice":"规格属性价格","skuSaltotal":"当前销量","skudes":"规格属性描述","skuimg":"图片"}]
     * qualityRspDTO : [{"createDate":"创建时间","createTime":"创建时间","id":"主键","modifyDate":"修改时间","modifyTime":"修改时间","productId":"商品ID","productImg":"品质图片","productName":"品质名字"}]
     * sendAddress : 发货地址
     */

    public String mallGoodsId;
    public String mallGoodsName;
    public String mallGoodsEspImg;
    public String mallGoodsDes;
    public String sellType;
    public String mallGoodsType;
    public String isMemberDiscount;
    public String couponExplain;
    public String mallGoodsDetails;
    public String mallGoodsShareImg;
    /**
     * In fen, held as text: "1999" means 19.99 yuan.
     */
    public String mallGoodsBalance;
    public String mallGoodsAmount;
    public String mallGoodsShowAmount;
    public String goodsSoldAmount;
    public String mallGoodsStatus;
    public String strategyPrice;
    /**
     * 8 means WeChat and beans together, so a check for only 0 or 1 misses it.
     */
    public String buyType;
    public String beansPrice;
    public String oriPrice;
    public String perPrice;
    public String shareTitle;
    public String shareTxt;
    public String afterSaleDes;
    public String bigCategory;
    public String smallCategory;
    public String categoryName;
    public String chantId;
    public String recomLevel;
    public String userBuyLimit;
    public String estimateAvgLevel;
    public String estimateNum;
    public String totalsales;
    public String mallGoodsLabel;
    public String fareprice;
    public String fareid;
    public String costprice;
    public String viewtotal;
    public String browtotal;
    public String sellpoint;
    public SeckillGoodsBean currentSeckill;
    public SeckillGoodsBean futureSeckill;
    public String mallGoodsListImg;
    public String isCoupon;
    /**
     * Text "0" or "1" here, whereas MallGoodItemBean holds newFlag as a boolean.
     */
    public String newFlag;
    /**
     * Left as a raw fastjson array with nested appSpecOptRspDtos lists. Its entries must be read
     * field by field.
     */
    public JSONArray appSpecOptRspDtos;
    public String sendAddress;
    public String serviceNumber;
    public String beginTime;
    public String endTime;
    public String groupName;
    public String groupid;
    public String videoUrl;
    public VideoInfo videoInfo;
    public List<SkuBean> goodsSkuList;
    public List<QualityRspDTO> qualityRspDTO;
    public List<CouponBean> chantCoupons;
    /**
     * int here, but text in MallStoreIndexBean.GiftBean. A missing key gives 0.
     */
    public int jumpType;
    public String jumpId;
    public List<CouponBean> goodsCoupons;
    public String periodEndTime;
    public String imageUrl;
    public String imagePath;


    /**
     * Static nested, so it can be built without an enclosing detail bean.
     */
    public static class VideoInfo {
        /**
         *  {
         *             "playUrl":"https://media.example/....",
         *             "format":"mp4",
         *             "streamType":"video",
         *             "height":"1080",
         *             "playTime":"5000",
         *             "width":"1920"
         *         }
         */
        public String playUrl;
        public String format;
        public String streamType;
        public String height;
        /**
         * Width, height and playTime are text, for example "1920", "1080" and "5000". Parse them
         * before any size or time arithmetic.
         */
        public String playTime;
        public String width;
    }

    public static class SkuBean {
        /**
         * skuId : 规格属性id
         * skuIdkeys : 规格属性id
         * skuKeys : 规则属性名称集
         * skuTotal : 规格属性库存
         * skuSaleprice : 规格属性价格
         * skuSaltotal : 当前销量
         * skudes : 规格属性描述
         * skuimg : 图片
         */
        public String skuId;
        public String skuIdkeys;
        public String skuKeys;
        /**
         * Stock and price per SKU arrive as text. Parse them before comparing against a requested
         * quantity.
         */
        public String skuTotal;
        public String skuSaleprice;
        public String skuSaltotal;
        public String skudes;
        public String skuimg;
    }

}
