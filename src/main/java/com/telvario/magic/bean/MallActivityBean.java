package com.telvario.magic.bean;

import java.util.List;

public class MallActivityBean {

    /**
     * activityData : {"mallActivityId":"活动ID","chantId":"商家ID","totalTime":"活动结束时间","activityTag":"标签","activityDesc":"活动描述","activityImg":"活动图片","activityTitleImg":"活动标题图片","typeId":"活动分类ID","typeName":"活动分类名称","status":"活动状态","list":[{"chantId":"商户id","mallGoodsId":"商品id","mallGoodsName":"商品名称","mallGoodsEspImg":"商品主图","mallGoodsAmount":"商品单价","mallGoodsBalance":"商品余额","strategyPrice":"节点价格","sellType":"流水，散装，零售，批发","mallGoodsType":"商品系统类型","oriPrice":"原始价格","perPrice":"每份价格","couponExplain":"可使用优惠券：满100减10","isMemberDiscount":"是否开启会员折扣 1 为开启 其余为不开启","isQuality":1}]}
     */

    public ActivityData activityData;

    /**
     * Non-static inner class: every instance needs an enclosing MallActivityBean, so a plain new
     * from a static context cannot create one.
     */
    public class ActivityData {
        /**
         * mallActivityId : 活动ID
         * chantId : 商家ID
         * totalTime : 活动结束时间
         * activityTag : 标签
         * activityDesc : 活动描述
         * activityImg : 活动图片
         * activityTitleImg : 活动标题图片
         * typeId : 活动分类ID
         * typeName : 活动分类名称
         * status : 活动状态
         * list : [{"chantId":"商户id","mallGoodsId":"商品id","mallGoodsName":"商品名称","mallGoodsEspImg":"商品主图","mallGoodsAmount":"商品单价","mallGoodsBalance":"商品余额","strategyPrice":"节点价格","sellType":"流水，散装，零售，批发","mallGoodsType":"商品系统类型","oriPrice":"原始价格","perPrice":"每份价格","couponExplain":"可使用优惠券：满100减10","isMemberDiscount":"是否开启会员折扣 1 为开启 其余为不开启","isQuality":1}]
         */

        public String totalTime;
        public String activityTag;
        public String activityDesc;

        /**
         * Stays null if nothing assigns it. Check for null before iterating.
         */
        public List<MallActivityGoodsBean> list;
    }

    /**
     * Also a non-static inner class, so each goods item holds a reference to an enclosing
     * MallActivityBean.
     */
    public class MallActivityGoodsBean {
        /**
         * chantId : 商户id
         * mallGoodsId : 商品id
         * mallGoodsName : 商品名称
         * mallGoodsEspImg : 商品主图
         * mallGoodsAmount : 商品单价
         * mallGoodsBalance : 商品余额
         * strategyPrice : 节点价格
         * sellType : 流水，散装，零售，批发
         * mallGoodsType : 商品系统类型
         * oriPrice : 原始价格
         * perPrice : 每份价格
         * couponExplain : 可使用优惠券：满100减10
         * isMemberDiscount : 是否开启会员折扣 1 为开启 其余为不开启
         * isQuality : 1
         */

        public String chantId;
        public String mallGoodsId;
        public String mallGoodsName;
        public String mallGoodsEspImg;
        public String mallGoodsAmount;
        /**
         * perPrice, oriPrice and mallGoodsBalance are int, while the other beans hold prices as
         * String. A missing key leaves 0, which looks the same as an explicit 0.
         */
        public int perPrice;
        public int oriPrice;
        public int mallGoodsBalance;
        public String strategyPrice;
        public String sellType;
        public String mallGoodsType;
        public String couponExplain;
        /**
         * Held as text, so the check is against "1" rather than a parsed number.
         */
        public String isMemberDiscount;

    }

}
