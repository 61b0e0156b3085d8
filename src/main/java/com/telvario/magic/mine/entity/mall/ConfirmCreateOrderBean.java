/*
 * Holds the data for confirming an order as public fields with no logic. At the top are user
 * fields and ids, then a list of OrderMerChantListBean entries, each carrying one store's id, name
 * and logo with its own coupon, distributor-coupon, goods and express-template lists. Most amounts
 * and counts are Strings that readers must parse, while otherValue, value and the distributor
 * coupon's moneyLimit and value are doubles.
 */
package com.telvario.magic.mine.entity.mall;

import java.util.List;

public class ConfirmCreateOrderBean {

    public String userId;
    public String userName;
    public String userPhone;
    public String userAdress;
    public String cardIds;
    public String speckillMemberId;
    public String seckillId;

    /**
     * No list here has an initializer, so each starts null until filled, and readers must check
     * for null before iterating.
     */
    public List<OrderMerChantListBean> orderMerChantList;

    public static class OrderMerChantListBean {

        public String storeId;
        public String storeName;
        public String logoImg;
        public List<CouponListBean> couponList;
        public List<DistributorCouponListBean> distributorCouponList;
        public List<MallOrderGoodsListBean> mallOrderGoodsList;
        public List<MerExpressTempListBean> merExpressTempList;
        public int type;
        /**
         * useCoupon and useCouponOther start at -1 instead of Java's default 0, so an entry built
         * without setting them reads -1; the other ints start at 0.
         */
        public int useCoupon = -1;
        public int useCouponOther = -1;
        public int otherType;
        public double otherValue;

        public int isV;
        public int vLevel;
        public String vName;
        public String vLogo;

        public String mallGoodsAmt;
        public String mallGoodsCount;
        public double value;

        public static class CouponListBean {

            public String amount;
            public String chantId;
            public String chantType;
            public String couponId;
            public String couponType;
            public String creator;
            public String endTime;
            public String flag;
            public String limitNum;
            public String moneyLimit;
            public String name;
            public String stockNum;
            public String totalNum;
        }

        /**
         * Unlike CouponListBean, moneyLimit and value are doubles and type and frequencyType are
         * ints, so they need no parsing and read as 0 if never set.
         */
        public static class DistributorCouponListBean {
            public String couponId;
            public String name;
            public String startTime;
            public String endTime;
            public double moneyLimit;
            public int type;
            public double value;
            public int frequencyType;
            public String id;
        }

        public static class MallOrderGoodsListBean {

            public String mallGoodsId;
            public String mallGoodsName;
            public String mallGoodsImg;
            public String mallGoodsAmount;
            public String mallGoodsDes;
            public String mallGoodsType;
            public String mallGoodsBalance;
            public String chantId;
            public String skuTotal;
            public String skuKey;
            public String buyType;
            public String skuId;
            public String skuSaleprice;
            public String skuimg;
            public String beanPrice;
            public String perPrice;
            public String oriPrice;
            /**
             * Each goods line carries its own SeckillGoodsBean, the same type MallGoodDetailBean_
             * uses for its current and future entries.
             */
            public SeckillGoodsBean currentSeckill;
        }

        public static class MerExpressTempListBean {

            public String chantId;
            public String expressTemplateId;
            public String expressTemplateName;
            public String expressDefaultPrice;
            public String expressCompany;
            public String expressCompanyCode;
        }
    }
}
