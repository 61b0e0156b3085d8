/*
 * Holds the mall home data as three lists: goods sections, brand entries and merchant entries. The
 * sections and the merchants both carry items of the shared GoodsResDTOListBean type, which other
 * beans reuse as well. Every class here implements Serializable without declaring a
 * serialVersionUID, so the JVM derives one from the class shape, and adding or removing a field
 * makes previously serialized copies fail with InvalidClassException. The nested classes are
 * static, so they can be built without an outer MallHomeData instance. Most values, including
 * prices and counts, are Strings that callers must parse.
 */
package com.telvario.magic.bean;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;
import java.util.List;

public class MallHomeData implements Serializable {

    /**
     * Each section carries its own goods list in mallGoodsResDTOList.
     */
    public List<MallGoodsSectionResDTOBean> mallGoodsSectionResDTO;

    public List<MerMallBrandsListBean> merMallBrandsList;

    public List<ChantInfoRspListBean> chantInfoRspList;

    public static class MallGoodsSectionResDTOBean implements Serializable{
        /**
         * chantId : 商品店铺id
         * createDate : 2018-08-09
         * createTime : 2018-08-09 10:12:21
         * del : 1
         * document
         * grade : 0
         * id : 5e554c004433s000755s6789755s8210
         * imagePath : 商品区间所属图片
         * imageUrl
         * mallGoodsResDTOList : [{"beansPrice":"商品图片完整路径","mallGoodsName":"金钟花奖杯","buyType":"支付方式 0 人民币支付 1 豆类支付","mallGoodsId":"商品id","oriPrice":"原始价格","strategyPrice":"节点价格","smallCategory":"null","mallGoodsEspImg":"宣传图片","perPrice":"每份价格","mallGoodsDes":"奖杯","sellType":"流水，散装，零售，批发","mallGoodsAmount":"95","bigCategory":"分类","chantId":"0123456789"}]
         * modifyDate : 2018-08-09
         * modifyTime : 2018-08-09 10:12:21
         * name :  商品区间描述
         * parent : 0
         * sort :  排序
         * style : tweo_h
         * treePath
         */

        public String chantId;
        public String createDate;
        public String createTime;
        public String del;
        public String grade;
        public String id;
        public String imagePath;
        /**
         * Items here use GoodsResDTOListBean, while MallGoodsSectionBean maps the same key to
         * MallGoodDetailBean_.
         */
        public List<GoodsResDTOListBean> mallGoodsResDTOList;
        public String modifyDate;
        public String modifyTime;
        public String name;
        public String parent;
        /**
         * sort is text, so ordering by it numerically needs parsing first; string order puts "10"
         * before "9".
         */
        public String sort;
        public String style;
        public String treePath;

    }

    public static class MerMallBrandsListBean implements Serializable {
        /**
         * brandsImg : 品牌图片
         * brandsName : 品牌名称
         * vName : 虚拟名称
         * vLogo : 虚拟Logo
         * chantId : 商品店铺id
         * createDate :
         * createTime :
         * del : 9999 9999:不删除 0:删除
         * featured : 特色
         * id : 品牌ID
         * modifyDate :
         * modifyTime :
         * sort : 排序
         * tagLabel : 标签
         * type : 是否显示营销标签
         */

        public String brandsImg;
        public String brandsName;
        public String vName;
        /**
         * vLevel and isV are ints among String fields, so a missing value reads as 0, not null.
         */
        public int vLevel;
        public String vLogo;
        public int isV;
        public String chantId;
        public String createDate;
        public String createTime;
        public String del;
        public String featured;
        public String id;
        public String modifyDate;
        public String modifyTime;
        public String sort;
        public String tagLabel;
        public String type;
        /**
         * Holds the brand's quality entries; it stays null unless set.
         */
        public List<QualityRspDTO> qualityReqDTOs;
    }


    /**
     * One merchant with two item lists: its goods in chantGoodsResDTOList and a separate
     * recommended list in recommendGoodsResDTOList.
     */
    public static class ChantInfoRspListBean implements Serializable{
        /**
         * alyResId :
         * categoryId :
         * chantGoodsResDTOList : [{"beginTime":"秒杀开始时间","categoryName":"分类名称","chantId":"商户id","groupName":"拼团名称","mallGoodsAmount":"商品单价","mallGoodsBalance":"商品余额","mallGoodsDes":"商品描述","mallGoodsEspImg":"商品主图","mallGoodsId":"商品id","mallGoodsName":"商品名称","endTime":"秒杀结束时间","mallGoodsShowAmount":"商品显示数量","goodsSoldAmount":"商品销量","mallGoodsStatus":"商品状态","oriPrice":"原始价格","perPrice":"分为单位","sellType":"出售类型","strategyPrice":"福豆价格","recomLevel":"-1"}]
         * createTime :
         * enable :
         * featured : 商户情况，加强-底下合并展示
         * id :
         * introduce : 商户简介
         * isV : 是否是V V:1
         * logoImg : 商户头像
         * merCities : 商户城市
         * merProvinces : 商户所属省
         * name : 商户名称
         * status : 商户状态
         * tagLabel : 标签
         * tel :
         * type : 合作类型
         * userId :
         * video : 是否显示视频
         * vLevel : 2
         * vLogo : 虚拟商户 logo
         * vName : 虚拟名称
         */

        public int followNum;
        public String alyResId;
        public String categoryId;
        public List<GoodsResDTOListBean> chantGoodsResDTOList;
        public String createTime;
        public String enable;
        public String featured;
        public String id;
        public String introduce;
        /**
         * Like followNum and vLevel, this is an int, so an unset value reads as 0 rather than
         * null.
         */
        public int isV;
        public String logoImg;
        public String merCities;
        public String merProvinces;
        public String name;
        public String status;
        public String tagLabel;
        public String tel;
        public String type;
        public String userId;
        /**
         * A boolean, so it defaults to false when never set.
         */
        public boolean video;
        public int vLevel;
        public String vLogo;
        public String vName;
        public List<GoodsResDTOListBean> recommendGoodsResDTOList;
    }


    /**
     * Goods item type shared by the sections and merchants here and by several other beans, so any
     * change to it affects all of them.
     */
    public static class GoodsResDTOListBean implements Serializable{
        /**
         * sellType : 流水，散装，零售，批发
         * beansPrice : 商品图片完整路径
         * mallGoodsName : 金钟花奖杯
         * buyType : 支付方式 0 人民币支付 1 豆类支付
         * mallGoodsId : 商品id
         * oriPrice : 原始价格
         * bigCategory : 分类
         * smallCategory : null
         * mallGoodsEspImg : 宣传图片
         * perPrice : 每份价格
         * mallGoodsDes : 奖杯
         * strategyPrice : 95
         * chantId : 123456
         * beginTime : 秒杀开始时间
         * endTime : 秒杀结束时间
         * mallGoodsBalance : 商品余额
         * mallGoodsAmount : 商品总数
         * mallGoodsShowAmount
         * goodsSoldAmount : 商品销量
         * videoUrl : 商品视频地址
         * showPage : true
         * periodEndTime :
         */

        public String sellType;
        public String beansPrice;
        public String mallGoodsName;
        public String buyType;
        public String mallGoodsId;
        public String oriPrice;
        public String bigCategory;
        public String smallCategory;
        public String mallGoodsEspImg;
        /**
         * perPrice and the other price fields are Strings; per the merchant sample they count fen,
         * so parse them before doing arithmetic, e.g. "1990" means 19.90.
         */
        public String perPrice;
        public String mallGoodsDes;
        public String strategyPrice;
        public String chantId;
        public String beginTime;
        public String endTime;
        public String mallGoodsBalance;
        public String mallGoodsAmount;
        public String mallGoodsShowAmount;
        public String goodsSoldAmount;
        public String videoUrl;
        /**
         * pageNum and pageSize travel on each item and are text, like showPage, whose sample value
         * is "true", so test that one by string comparison.
         */
        public String pageNum;
        public String pageSize;
        public String showPage;
        public String categoryName;
        public String isMemberDiscount;
        public String newFlag; //0是旧 1是新
        public String mallGoodsDetails;
        public String mallGoodsListImg;
        public String fareprice;
        public String costprice;
        public String viewtotal;
        public String browtotal;
        public String sellpoint;
        public String estimateNum;
        public String mallGoodsLabel;
        public String mallGoodsShareImg;
        public String mallGoodsStatus;
        public String userBuyLimit;
        public String groupid;
        public String totalsales;
        public String isCoupon;
        public String groupName;
        public String fareid;
        public String estimateAvgLevel;
        public String shareTitle;
        public String shareTxt;
        public String periodEndTime;
        public String afterSaleDes;
        public String videoId;
        /**
         * The quality and coupon lists stay null unless set; check them before iterating.
         */
        public List<QualityRspDTO> qualityRspDTO;
        public List<CouponBean> chantCoupons;
        public List<CouponBean> goodsCoupons;
        /**
         * appSpecOptRspDtos is a String here, while goodsSkuList is kept as a raw JSONArray whose
         * elements callers read themselves.
         */
        public String appSpecOptRspDtos;
        public JSONArray goodsSkuList;
        /**
         * Both seckill periods are held as plain text here.
         */
        public String currentSeckill;
        public String futureSeckill;
        public String mallGoodsType;

        public String couponExplain;


    }
}
