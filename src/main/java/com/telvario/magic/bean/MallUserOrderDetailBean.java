/*
 * Holds one mall order's details as plain mutable fields: order id and status, payment amounts,
 * delivery contact, courier data, the purchased goods and the seller. Nested static classes model
 * the parts. ExpressInfoBean carries a list of DataBean tracking entries, GoodsListBean describes
 * each purchased line, and ShopInfoBean describes the seller; a CouponInfoBean is kept only by
 * reference. In the outer class, two getters replace blank text with a default, and every other
 * accessor in the file passes its field through unchanged. State lives only in each instance, and
 * no call order is required.
 */
package com.telvario.magic.bean;

import android.text.TextUtils;

import java.util.List;

public class MallUserOrderDetailBean {
    private String createTime;//创建时间
    private String expressCompanyCode;//物流公司编码
    private String expressCompanyName;//物流公司名称
    /**
     * Money amounts here (this fee, payCoupon and both pay totals) are doubles, so arithmetic on
     * them carries binary rounding: for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double expressFee;//物流费用
    /**
     * Stays null until setExpressInfo runs, and its getter supplies no default object, so readers
     * of courier details must null-check it.
     */
    private ExpressInfoBean expressInfo;
    private String expressNumber;//物流单号
    /**
     * The setter stores the list reference itself, so changes made through it are seen by every
     * holder of this bean; it stays null if never set.
     */
    private List<GoodsListBean> goodsList;
    private String mallOrderId;//订单号
    private String orderStatus;//订单状态
    private double payCoupon;//优惠券额度
    /**
     * Unlike the other payment amounts this one is a String, and nothing in the class parses it.
     */
    private String payDiscount;//折扣
    private String payTime;//支付时间
    private double payTotalBeans;//支付总银币
    private double payTotalPrice;//支付总金额
    /**
     * Separate from shopInfo's own serviceNumber; nothing here fills one from the other.
     */
    private String serviceNumber;//客服电话
    private ShopInfoBean shopInfo;
    private String userAdress;//用户地址
    /**
     * Only the reference is held; this class never reads into the coupon object.
     */
    private CouponInfoBean userCoupon;
    private String userName;//用户姓名
    private String userPhone;//用户电话

    public String getCreateTime() {
        return createTime;
    }

    public String getExpressCompanyCode() {
        return expressCompanyCode;
    }

    /**
     * Returns the fallback label "未知物流" when the name is null or empty, so the result is never
     * null or empty. getExpressCompanyCode has no such fallback and can still return null.
     */
    public String getExpressCompanyName() {
        if (TextUtils.isEmpty(expressCompanyName)) return "未知物流";
        return expressCompanyName;
    }

    public double getExpressFee() {
        return expressFee;
    }

    public ExpressInfoBean getExpressInfo() {
        return expressInfo;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public String getMallOrderId() {
        return mallOrderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public double getPayCoupon() {
        return payCoupon;
    }

    public String getPayDiscount() {
        return payDiscount;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a null payTime comes back as an empty
     * string and this getter never returns null.
     */
    public String getPayTime() {
        if (TextUtils.isEmpty(payTime)) return "";
        return payTime;
    }

    public double getPayTotalBeans() {
        return payTotalBeans;
    }

    public double getPayTotalPrice() {
        return payTotalPrice;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public ShopInfoBean getShopInfo() {
        return shopInfo;
    }

    public String getUserAdress() {
        return userAdress;
    }

    public CouponInfoBean getUserCoupon() {
        return userCoupon;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpressCompanyCode(String expressCompanyCode) {
        this.expressCompanyCode = expressCompanyCode;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        this.expressCompanyName = expressCompanyName;
    }

    public void setExpressFee(double expressFee) {
        this.expressFee = expressFee;
    }

    public void setExpressInfo(ExpressInfoBean expressInfo) {
        this.expressInfo = expressInfo;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public void setMallOrderId(String mallOrderId) {
        this.mallOrderId = mallOrderId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayCoupon(double payCoupon) {
        this.payCoupon = payCoupon;
    }

    public void setPayDiscount(String payDiscount) {
        this.payDiscount = payDiscount;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayTotalBeans(double payTotalBeans) {
        this.payTotalBeans = payTotalBeans;
    }

    public void setPayTotalPrice(double payTotalPrice) {
        this.payTotalPrice = payTotalPrice;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public void setShopInfo(ShopInfoBean shopInfo) {
        this.shopInfo = shopInfo;
    }

    public void setUserAdress(String userAdress) {
        this.userAdress = userAdress;
    }

    public void setUserCoupon(CouponInfoBean userCoupon) {
        this.userCoupon = userCoupon;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /**
     * Courier tracking result: top-level markers plus a data list of timeline entries. Every
     * marker is a String, so flags such as ischeck have to be compared as text, not as booleans.
     */
    public static class ExpressInfoBean {
        private String com;//快递公司
        private String condition;//单号的关注状态
        /**
         * Null when never set; getData returns the stored list itself, with no copy and no empty
         * default.
         */
        private List<DataBean> data;//物流状态详情
        private String ischeck;//是否签收标记
        private String message;//提示信息
        private String nu;//快递单号
        private String state;//物流状态
        private String status;//监听状态

        public String getCom() {
            return com;
        }

        public String getCondition() {
            return condition;
        }

        public List<DataBean> getData() {
            return data;
        }

        public String getIscheck() {
            return ischeck;
        }

        public String getMessage() {
            return message;
        }

        public String getNu() {
            return nu;
        }

        public String getState() {
            return state;
        }

        public String getStatus() {
            return status;
        }

        public void setCom(String com) {
            this.com = com;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setIscheck(String ischeck) {
            this.ischeck = ischeck;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setNu(String nu) {
            this.nu = nu;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * One tracking entry whose three values are kept as unparsed strings, so any date handling
         * or sorting of entries happens outside this class.
         */
        public static class DataBean {
            private String context;
            private String ftime;
            private String time;

            public String getContext() {
                return context;
            }

            public String getFtime() {
                return ftime;
            }

            public String getTime() {
                return time;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public void setFtime(String ftime) {
                this.ftime = ftime;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }

    /**
     * One purchased line of goodsList. oriPrice, perPrice, skuSaleprice, strategyPrice and
     * estimate are independent fields. No method here derives one from another or multiplies by
     * mallGoodsAmount, so a line total such as 2 × 9.9 = 19.8 must be worked out by the caller.
     */
    public static class GoodsListBean {
        private String buyType;//购买类型
        private double estimate;
        /**
         * Primitive int, so it reads 0 when never set rather than null.
         */
        private int mallGoodsAmount;//购买数量
        private String mallGoodsDes;//商品相关描述
        private String mallGoodsEspImg;
        private String mallGoodsId;//商品id
        private String mallGoodsName;//商品名
        private String orderGoodsId;
        private double oriPrice;//商品原价
        private double perPrice;//会员折扣价
        private String skuId;//sku唯一标识
        /**
         * Kept as one string; nothing in this class splits it into its property pairs.
         */
        private String skuKeys;//对应商品的规格，属性和对应属性值，例如：颜色:白色、尺寸:M
        private double skuSaleprice;//sku唯一售价
        private String skuimg;//sku唯一售价对应图片
        private double strategyPrice;//银币价格

        public String getBuyType() {
            return buyType;
        }

        public double getEstimate() {
            return estimate;
        }

        public int getMallGoodsAmount() {
            return mallGoodsAmount;
        }

        public String getMallGoodsDes() {
            return mallGoodsDes;
        }

        public String getMallGoodsEspImg() {
            return mallGoodsEspImg;
        }

        public String getMallGoodsId() {
            return mallGoodsId;
        }

        public String getMallGoodsName() {
            return mallGoodsName;
        }

        public String getOrderGoodsId() {
            return orderGoodsId;
        }

        public double getOriPrice() {
            return oriPrice;
        }

        public double getPerPrice() {
            return perPrice;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSkuKeys() {
            return skuKeys;
        }

        public double getSkuSaleprice() {
            return skuSaleprice;
        }

        public String getSkuimg() {
            return skuimg;
        }

        public double getStrategyPrice() {
            return strategyPrice;
        }

        public void setBuyType(String buyType) {
            this.buyType = buyType;
        }

        public void setEstimate(double estimate) {
            this.estimate = estimate;
        }

        public void setMallGoodsAmount(int mallGoodsAmount) {
            this.mallGoodsAmount = mallGoodsAmount;
        }

        public void setMallGoodsDes(String mallGoodsDes) {
            this.mallGoodsDes = mallGoodsDes;
        }

        public void setMallGoodsEspImg(String mallGoodsEspImg) {
            this.mallGoodsEspImg = mallGoodsEspImg;
        }

        public void setMallGoodsId(String mallGoodsId) {
            this.mallGoodsId = mallGoodsId;
        }

        public void setMallGoodsName(String mallGoodsName) {
            this.mallGoodsName = mallGoodsName;
        }

        public void setOrderGoodsId(String orderGoodsId) {
            this.orderGoodsId = orderGoodsId;
        }

        public void setOriPrice(double oriPrice) {
            this.oriPrice = oriPrice;
        }

        public void setPerPrice(double perPrice) {
            this.perPrice = perPrice;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSkuKeys(String skuKeys) {
            this.skuKeys = skuKeys;
        }

        public void setSkuSaleprice(double skuSaleprice) {
            this.skuSaleprice = skuSaleprice;
        }

        public void setSkuimg(String skuimg) {
            this.skuimg = skuimg;
        }

        public void setStrategyPrice(double strategyPrice) {
            this.strategyPrice = strategyPrice;
        }
    }

    /**
     * Seller block of the order. The four v-fields are public with no accessors, unlike the
     * private fields above, so code reads and writes them directly. isV and vLevel default to 0
     * when unset.
     */
    public static class ShopInfoBean {
        private String chantId;//商户id
        private String logoUrl;//商户logo地址
        private String serviceNumber;//服务商客服号码
        private String shopName;//商户名称
        public int isV;//是否v商户
        public int vLevel;//v商户级别
        public String vLogo;//v认证图标
        public String vName;//v商户名称

        public String getChantId() {
            return chantId;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getServiceNumber() {
            return serviceNumber;
        }

        public String getShopName() {
            return shopName;
        }

        public void setChantId(String chantId) {
            this.chantId = chantId;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setServiceNumber(String serviceNumber) {
            this.serviceNumber = serviceNumber;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }

}
