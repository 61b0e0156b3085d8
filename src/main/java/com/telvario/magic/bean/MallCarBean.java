package com.telvario.magic.bean;

import java.io.Serializable;

    /**
     * Serializable with a fixed serialVersionUID. Keep that value when fields change, or cart
     * objects serialized earlier will not read back.
     */
    public class MallCarBean implements Serializable {

        /**
         * mallGoodsId : 商品ID
         * mallGoodsName : 商品名字
         * mallGoodsSmallImg : 商品图片
         * mallGoodsDes : 商品规格
         * mallGoodsLabel : 商品标签
         * mallGoodsAmount : 商品数量
         * mallGoodsBalance : 商品余额
         * mallGoodsStatus : 商品状态
         * strategyPrice : 豆类价格
         * cartsId : 产品ID
         */
        private static final long serialVersionUID = -6617776928627746027L;
        public String mallGoodsId;
        public String mallGoodsName;
        public String mallGoodsSmallImg;
        public String mallGoodsDes;
        public String mallGoodsLabel;
        public String mallGoodsAmount;
        public String mallGoodsBalance;
        public String mallGoodsStatus;
        public String oriPrice;
        public String perPrice;
        /**豆类价格*/
        public String strategyPrice;
        public String cartsId;
        /**
         * Not in the payload sample. It starts false on every new instance.
         */
        public boolean isCheck;
    }
