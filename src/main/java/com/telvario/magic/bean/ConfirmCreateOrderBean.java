/*
 * Carries the data for confirming an order: buyer details, seckill ids and one
 * OrderMerChantListBean per store. Each store entry lists its goods, express templates and two
 * coupon lists, along with two pairs of discount type and value. All nested classes are static and
 * all fields are public, so parts can be built and changed independently, without an enclosing
 * instance.
 */
package com.telvario.magic.bean;

import java.util.List;

public class ConfirmCreateOrderBean {

    public String cardIds;
    public String userId;
    public String userName;
    public String userPhone;
    public String userAdress;
    public String seckillId;
    public String speckillMemberId;
    public List<OrderMerChantListBean> orderMerChantList;

    public static class OrderMerChantListBean {

        public String storeId;
        public String storeName;
        public String logoImg;
        public int isV;
        public String mallGoodsCount;
        public String mallGoodsAmt;
        public String vName;
        public int vLevel;
        public String vLogo;
        /**
         * type/value and otherType/otherValue form two parallel pairs; nothing here ties either
         * pair to the coupon indexes below.
         */
        public int type;
        public int otherType;
        public double value;
        public double otherValue;
        /**
         * Both coupon indexes start at -1, a value no list position can take, while every other
         * int here defaults to 0.
         */
        public int useCoupon = -1;
        public int useCouponOther = -1;
        /**
         * CouponListBean here is the nested type below, not com.telvario.magic.bean.CouponListBean.
         * Imports or qualified names decide which one is meant elsewhere.
         */
        public List<CouponListBean> couponList;
        public List<MerExpressTempListBean> merExpressTempList;
        public List<MallOrderGoodsListBean> mallOrderGoodsList;
        public List<DistributorCouponListBean> distributorCouponList;

        /**
         * Money fields here are doubles, while CouponListBean keeps amount and moneyLimit as
         * strings, so the two coupon shapes need different handling.
         */
        public static class DistributorCouponListBean {

            public int frequencyType;
            public int type;
            public String name;
            public double moneyLimit;
            public String couponId;
            public String endTime;
            public String startTime;
            public double value;
            public String id;
        }

        public static class MerExpressTempListBean {

            public String chantId;
            public String expressTemplateName;
            public String expressCompanyCode;
            public String expressDefaultPrice;
            public String expressTemplateId;
            public String expressCompany;
        }

        /**
         * Amounts, prices and balances are all strings here, unlike the int stock fields of
         * CartGoodsItemBean.
         */
        public static class MallOrderGoodsListBean {

            public String perPrice;
            public String oriPrice;
            public String mallGoodsType;
            public String chantId;
            public String mallGoodsId;
            public String mallGoodsImg;
            public String mallGoodsAmount;
            public String mallGoodsBalance;
            public String mallGoodsDes;
            public String skuId;
            public String skuKey;
            public String skuimg;
            public String skuSaleprice;
            public String skuTotal;
            public String mallGoodsName;
            /**
             * Null unless set, so code that reads the seckill details must check it first.
             */
            public SeckillGoodsBean currentSeckill;
            public String buyType;
            public String beanPrice;
        }

        public static class CouponListBean {

            public String couponId;
            public String name;
            public String amount;
            public String moneyLimit;
            public String chantType;
            public String couponType;
            public String creator;
            public String chantId;
            public String endTime;
            public String flag;
            public String totalNum;
            public String limitNum;
            public String stockNum;

        }
    }
}
