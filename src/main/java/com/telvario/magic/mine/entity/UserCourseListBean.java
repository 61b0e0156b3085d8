/*
 * Holds a paged list of user orders, each order carrying its amounts, payment details and a nested
 * list of goods lines. The outer bean owns a list of orders and each order owns a list of goods,
 * all held by reference, with every setter storing and every getter returning the value unchanged.
 * Nothing computes totals or cross-checks fields, so an order's amounts and its goods lines agree
 * only if whoever fills them keeps them consistent. Unset lists are null and unset numbers are
 * zero.
 */
package com.telvario.magic.mine.entity;

import java.util.List;

public class UserCourseListBean {

    /**
     * Only a page count is stored, with no current page number as the mall order bean has.
     */
    private int pageCount;
    /**
     * Null until setMyOrderRspDTOs is called; the returned list is the same instance, so changes
     * made through it alter this bean.
     */
    private List<MyOrderRspDTOsBean> myOrderRspDTOs;

    public int getPageCount() {
        return pageCount;
    }

    public List<MyOrderRspDTOsBean> getMyOrderRspDTOs() {
        return myOrderRspDTOs;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setMyOrderRspDTOs(List<MyOrderRspDTOsBean> myOrderRspDTOs) {
        this.myOrderRspDTOs = myOrderRspDTOs;
    }

    /**
     * One order. allGoodsAmt, deliverAmt, orderAmt and realAmt are separate doubles with no
     * relation kept between them, so for example orderAmt is not recomputed when deliverAmt
     * changes.
     */
    public static class MyOrderRspDTOsBean {

        /**
         * As doubles these amounts can carry rounding error, e.g. 1.1 + 2.2 gives
         * 3.3000000000000003, so round before display or equality checks.
         */
        private double allGoodsAmt;
        /**
         * Times are plain strings that nothing here parses, so sorting them as strings follows
         * character order, which matches time order only for fixed-width formats that put the year
         * first.
         */
        private String createTime;
        private double deliverAmt;
        private double orderAmt;
        private String orderDepict;
        private String orderId;
        private String orderType;
        /**
         * payFrom is an int here, while the mall order bean stores its payFrom as a String, so
         * code handling both must convert between them.
         */
        private int payFrom;
        private String payId;
        private String payTime;
        private double realAmt;
        private String userId;
        private String userName;
        /**
         * Goods lines of this order, null until set and shared by reference.
         */
        private List<MyOrderGoodsRspDTOsBean> myOrderGoodsRspDTOs;

        public double getAllGoodsAmt() {
            return allGoodsAmt;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getDeliverAmt() {
            return deliverAmt;
        }

        public double getOrderAmt() {
            return orderAmt;
        }

        public String getOrderDepict() {
            return orderDepict;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderType() {
            return orderType;
        }

        public int getPayFrom() {
            return payFrom;
        }

        public String getPayId() {
            return payId;
        }

        public String getPayTime() {
            return payTime;
        }

        public double getRealAmt() {
            return realAmt;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public List<MyOrderGoodsRspDTOsBean> getMyOrderGoodsRspDTOs() {
            return myOrderGoodsRspDTOs;
        }

        public void setAllGoodsAmt(double allGoodsAmt) {
            this.allGoodsAmt = allGoodsAmt;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeliverAmt(double deliverAmt) {
            this.deliverAmt = deliverAmt;
        }

        public void setOrderAmt(double orderAmt) {
            this.orderAmt = orderAmt;
        }

        public void setOrderDepict(String orderDepict) {
            this.orderDepict = orderDepict;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setPayFrom(int payFrom) {
            this.payFrom = payFrom;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setRealAmt(double realAmt) {
            this.realAmt = realAmt;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setMyOrderGoodsRspDTOs(List<MyOrderGoodsRspDTOsBean> myOrderGoodsRspDTOs) {
            this.myOrderGoodsRspDTOs = myOrderGoodsRspDTOs;
        }

        /**
         * One goods line. Several fields that hold ids or codes are strings: enable is a String
         * here while the saved-item bean stores enable as an int, and citiesId and provincesId are
         * strings as well. deliveryStatus and goodsSpec are ints defaulting to 0.
         */
        public static class MyOrderGoodsRspDTOsBean {

            private String citiesId;
            private int deliveryStatus;
            private String enable;
            private String goodsDepict;
            private String goodsId;
            /**
             * goodsNum is an int and goodsPrice a double, so a line total that a caller computes
             * as goodsNum * goodsPrice widens to double, e.g. 3 × 2.5 gives 7.5. realAmt is stored
             * separately and is not derived from these two.
             */
            private int goodsNum;
            private double goodsPrice;
            private int goodsSpec;
            private String id;
            private String merId;
            private String name;
            /**
             * Holds the order id again as a separate string, and nothing keeps it equal to the
             * enclosing order's orderId.
             */
            private String orderId;
            private String orderTitle;
            private String provincesId;
            private double realAmt;
            private String type;
            private String userId;

            public String getCitiesId() {
                return citiesId;
            }

            public int getDeliveryStatus() {
                return deliveryStatus;
            }

            public String getEnable() {
                return enable;
            }

            public String getGoodsDepict() {
                return goodsDepict;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public int getGoodsSpec() {
                return goodsSpec;
            }

            public String getId() {
                return id;
            }

            public String getMerId() {
                return merId;
            }

            public String getName() {
                return name;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getOrderTitle() {
                return orderTitle;
            }

            public String getProvincesId() {
                return provincesId;
            }

            public double getRealAmt() {
                return realAmt;
            }

            public String getType() {
                return type;
            }

            public String getUserId() {
                return userId;
            }

            public void setCitiesId(String citiesId) {
                this.citiesId = citiesId;
            }

            public void setDeliveryStatus(int deliveryStatus) {
                this.deliveryStatus = deliveryStatus;
            }

            public void setEnable(String enable) {
                this.enable = enable;
            }

            public void setGoodsDepict(String goodsDepict) {
                this.goodsDepict = goodsDepict;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public void setGoodsNum(int goodsNum) {
                this.goodsNum = goodsNum;
            }

            public void setGoodsPrice(double goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public void setGoodsSpec(int goodsSpec) {
                this.goodsSpec = goodsSpec;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMerId(String merId) {
                this.merId = merId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setOrderTitle(String orderTitle) {
                this.orderTitle = orderTitle;
            }

            public void setProvincesId(String provincesId) {
                this.provincesId = provincesId;
            }

            public void setRealAmt(double realAmt) {
                this.realAmt = realAmt;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
