/*
 * Holds one page of mall orders as plain data: the outer bean carries paging counters, an untyped
 * data slot and a list of order records, and each order record nests one shop record and a list of
 * goods records. No member computes or checks anything; every setter stores its argument as given
 * and every getter hands back the stored value, so lists and nested beans are shared by reference
 * rather than copied. Fields never set keep Java defaults: null for lists, strings and Object
 * fields, zero for numbers and false for booleans, so callers must check for null before
 * iterating.
 */
package com.telvario.magic.mine.entity;

import java.util.List;

/*
 * 商城用户订单列表的实体类
 * */
public class MallUserOrderBean {

    /**
     * Typed as Object, so it accepts a value of any type, and a reader needs an instanceof check
     * or a cast before using it as anything more specific.
     */
    private Object data;
    /**
     * Both paging counters are stored without validation, so any range, such as a page number
     * lying within the page count or neither being negative, has to be kept by whoever fills them.
     */
    private int pageCount;
    private int pageNum;
    /**
     * Null until setList is called; getList returns this same list instance, so adding or removing
     * entries through the returned reference changes the bean's contents.
     */
    private List<ListBean> list;

    public Object getData() {
        return data;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One order record, holding buyer contact and address strings, payment amounts as doubles,
     * delivery details, the owning shop and the ordered goods.
     */
    public static class ListBean {

        /**
         * The order and its nested shop record each hold a chantId string, and nothing here keeps
         * the two equal.
         */
        private String chantId;
        private String createTime;
        /**
         * delieveTime, expressFee, payTime and userCoupon are typed Object, so they may hold a
         * string, a number or null and must be checked with instanceof before use.
         */
        private Object delieveTime;
        private String expressCompanyId;
        private String expressCompanyName;
        private Object expressFee;
        private String expressNumber;
        /**
         * Two separate flags exist: isEstimate is read by isIsEstimate and written by
         * setIsEstimate, while estimate, declared further down, is read by isEstimate and written
         * by setEstimate, so the accessor named isEstimate does not touch this field.
         */
        private boolean isEstimate;
        private String mallOrderId;
        /**
         * Status is a free string; no set of allowed values is checked here.
         */
        private String orderStatus;
        /**
         * Money amounts are doubles, so arithmetic on them carries binary rounding, e.g. adding
         * 0.1 and 0.2 gives 0.30000000000000004 rather than 0.3; round before showing or comparing
         * amounts.
         */
        private double payCoupon;
        private double payDiscount;
        private String payFrom;
        private Object payTime;
        private double payTotalBeans;
        private double payTotalPrice;
        /**
         * Null until setShopInfo is called; the nested record is held by reference.
         */
        private ShopInfoBean shopInfo;
        private String userAdress;
        private Object userCoupon;
        private String userId;
        private String userName;
        private String userPhone;
        /**
         * Goods of this order, null until set and shared by reference with whoever passed the list
         * in.
         */
        private List<GoodsListBean> goodsList;
        /**
         * Independent of the isEstimate field above; setting one leaves the other unchanged, e.g.
         * after setIsEstimate(true) the method isEstimate() still returns false.
         */
        private boolean estimate;

        public String getChantId() {
            return chantId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Object getDelieveTime() {
            return delieveTime;
        }

        public String getExpressCompanyId() {
            return expressCompanyId;
        }

        public String getExpressCompanyName() {
            return expressCompanyName;
        }

        public Object getExpressFee() {
            return expressFee;
        }

        public String getExpressNumber() {
            return expressNumber;
        }

        /**
         * Reads the isEstimate field, not estimate.
         */
        public boolean isIsEstimate() {
            return isEstimate;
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

        public double getPayDiscount() {
            return payDiscount;
        }

        public String getPayFrom() {
            return payFrom;
        }

        public Object getPayTime() {
            return payTime;
        }

        public double getPayTotalBeans() {
            return payTotalBeans;
        }

        public double getPayTotalPrice() {
            return payTotalPrice;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public String getUserAdress() {
            return userAdress;
        }

        public Object getUserCoupon() {
            return userCoupon;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        /**
         * Reads the estimate field, not isEstimate, even though the method name matches that other
         * field.
         */
        public boolean isEstimate() {
            return estimate;
        }

        public void setChantId(String chantId) {
            this.chantId = chantId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDelieveTime(Object delieveTime) {
            this.delieveTime = delieveTime;
        }

        public void setExpressCompanyId(String expressCompanyId) {
            this.expressCompanyId = expressCompanyId;
        }

        public void setExpressCompanyName(String expressCompanyName) {
            this.expressCompanyName = expressCompanyName;
        }

        public void setExpressFee(Object expressFee) {
            this.expressFee = expressFee;
        }

        public void setExpressNumber(String expressNumber) {
            this.expressNumber = expressNumber;
        }

        /**
         * Writes isEstimate only; the estimate field changes only through setEstimate.
         */
        public void setIsEstimate(boolean isEstimate) {
            this.isEstimate = isEstimate;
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

        public void setPayDiscount(double payDiscount) {
            this.payDiscount = payDiscount;
        }

        public void setPayFrom(String payFrom) {
            this.payFrom = payFrom;
        }

        public void setPayTime(Object payTime) {
            this.payTime = payTime;
        }

        public void setPayTotalBeans(double payTotalBeans) {
            this.payTotalBeans = payTotalBeans;
        }

        public void setPayTotalPrice(double payTotalPrice) {
            this.payTotalPrice = payTotalPrice;
        }

        public void setShopInfo(ShopInfoBean shopInfo) {
            this.shopInfo = shopInfo;
        }

        public void setUserAdress(String userAdress) {
            this.userAdress = userAdress;
        }

        public void setUserCoupon(Object userCoupon) {
            this.userCoupon = userCoupon;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public void setEstimate(boolean estimate) {
            this.estimate = estimate;
        }

        /**
         * Shop record attached to an order. Most fields are Object and are never given a narrower
         * type here, and vLevel, vLogo, vName and isV are public with no accessors, so other code
         * reads and writes them directly rather than through getters and setters.
         */
        public static class ShopInfoBean {

            private Object accDate;
            private Object body;
            private Object business;
            private Object channel;
            private String chantId;
            private Object clientIp;
            private Object locale;
            private Object loginName;
            private String logoUrl;
            private Object msgId;
            private Object requestId;
            private Object routeInfo;
            private String serviceNumber;
            private String shopName;
            private Object source;
            private Object startDateTime;
            private Object token;
            private Object uri;
            /**
             * Typed Object here while the enclosing order's userId is a String, so comparing the
             * two needs a conversion such as toString.
             */
            private Object userId;
            /**
             * The public ints default to 0 and the public strings to null until something assigns
             * them.
             */
            public int vLevel;
            public String vLogo;
            public String vName;
            public int isV;

            public Object getAccDate() {
                return accDate;
            }

            public Object getBody() {
                return body;
            }

            public Object getBusiness() {
                return business;
            }

            public Object getChannel() {
                return channel;
            }

            public String getChantId() {
                return chantId;
            }

            public Object getClientIp() {
                return clientIp;
            }

            public Object getLocale() {
                return locale;
            }

            public Object getLoginName() {
                return loginName;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public Object getMsgId() {
                return msgId;
            }

            public Object getRequestId() {
                return requestId;
            }

            public Object getRouteInfo() {
                return routeInfo;
            }

            public String getServiceNumber() {
                return serviceNumber;
            }

            public String getShopName() {
                return shopName;
            }

            public Object getSource() {
                return source;
            }

            public Object getStartDateTime() {
                return startDateTime;
            }

            public Object getToken() {
                return token;
            }

            public Object getUri() {
                return uri;
            }

            public Object getUserId() {
                return userId;
            }

            public void setAccDate(Object accDate) {
                this.accDate = accDate;
            }

            public void setBody(Object body) {
                this.body = body;
            }

            public void setBusiness(Object business) {
                this.business = business;
            }

            public void setChannel(Object channel) {
                this.channel = channel;
            }

            public void setChantId(String chantId) {
                this.chantId = chantId;
            }

            public void setClientIp(Object clientIp) {
                this.clientIp = clientIp;
            }

            public void setLocale(Object locale) {
                this.locale = locale;
            }

            public void setLoginName(Object loginName) {
                this.loginName = loginName;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public void setMsgId(Object msgId) {
                this.msgId = msgId;
            }

            public void setRequestId(Object requestId) {
                this.requestId = requestId;
            }

            public void setRouteInfo(Object routeInfo) {
                this.routeInfo = routeInfo;
            }

            public void setServiceNumber(String serviceNumber) {
                this.serviceNumber = serviceNumber;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public void setSource(Object source) {
                this.source = source;
            }

            public void setStartDateTime(Object startDateTime) {
                this.startDateTime = startDateTime;
            }

            public void setToken(Object token) {
                this.token = token;
            }

            public void setUri(Object uri) {
                this.uri = uri;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }
        }

        /**
         * One line item in an order. It mixes int and double amounts: beansPrice and
         * mallGoodsAmount are whole numbers while oriPrice, perPrice, skuSaleprice and
         * strategyPrice are doubles, so an int multiplied by one of these doubles is widened to
         * double, e.g. 2 × 9.9 gives 19.8.
         */
        public static class GoodsListBean {

            private int beansPrice;
            private String buyType;
            /**
             * Unlike the order's boolean estimate flags, this one is an int, so any meaning beyond
             * its default of 0 depends on whoever fills it.
             */
            private int estimate;
            private int mallGoodsAmount;
            private String mallGoodsDes;
            private String mallGoodsEspImg;
            private String mallGoodsId;
            private String mallGoodsName;
            private String orderGoodsId;
            private double oriPrice;
            private double perPrice;
            /**
             * Object-typed while the other sku fields are strings or doubles, so it needs a cast
             * before use.
             */
            private Object skuId;
            private String skuKeys;
            private double skuSaleprice;
            private String skuimg;
            private double strategyPrice;

            public int getBeansPrice() {
                return beansPrice;
            }

            public String getBuyType() {
                return buyType;
            }

            public int getEstimate() {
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

            public Object getSkuId() {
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

            public void setBeansPrice(int beansPrice) {
                this.beansPrice = beansPrice;
            }

            public void setBuyType(String buyType) {
                this.buyType = buyType;
            }

            public void setEstimate(int estimate) {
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

            public void setSkuId(Object skuId) {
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
    }
}
