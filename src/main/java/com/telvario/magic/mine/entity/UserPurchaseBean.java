/*
 * Holds one page of VIP purchase records: paging numbers plus a list of nested records, each with
 * its times, status codes, order id and price. Times stay as the Strings received, and codes stay
 * as ints. No method converts, validates or derives a value, so every rule about what the values
 * mean lives with the callers.
 */
package com.telvario.magic.mine.entity;

import java.util.List;

public class UserPurchaseBean {

    /**
     * list : [{"beforeExpireTime":"2021-09-06 10:46:54","changeDesc":"支付宝购买vip","chargeDesc":"连续会员(每月自动续费)","chargeId":null,"chargeStatus":1,"createTime":"2021-09-06 10:46:55","expireTime":"2021-10-06 10:46:54","id":11,"isRenew":1,"modifyTime":"2021-09-06 10:46:55","orderId":"3699601521","startTime":"2021-09-06 10:46:54","tradeChannel":1,"vipPrice":9}]
     * pageCount : 1
     * pageNum : 1
     */

    private int pageCount;
    /**
     * pageNum and pageCount read 0 when never set, so a 0 can mean either an empty result or a
     * missing value.
     */
    private int pageNum;
    /**
     * Null until setList runs; setList stores the given list itself, so later changes to that list
     * show through getList.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Static nested record type, with one instance per purchase entry in list.
     */
    public static class ListBean {
        /**
         * beforeExpireTime : 2021-09-06 10:46:54
         * changeDesc : 支付宝购买vip
         * chargeDesc : 连续会员(每月自动续费)
         * chargeId : null
         * chargeStatus : 1
         * createTime : 2021-09-06 10:46:55
         * expireTime : 2021-10-06 10:46:54
         * id : 11
         * isRenew : 1
         * modifyTime : 2021-09-06 10:46:55
         * orderId : 3699601521
         * startTime : 2021-09-06 10:46:54
         * tradeChannel : 1
         * userId :
         * vipPrice : 9
         */

        private String beforeExpireTime;
        private String changeDesc;
        private String chargeDesc;
        /**
         * Typed Object, so any value fits, including null as in the sample; callers must test for
         * null and check the runtime type before casting.
         */
        private Object chargeId;
        private int chargeStatus;
        /**
         * createTime, expireTime, startTime, modifyTime and beforeExpireTime are raw Strings.
         * Sorting them as text matches time order only while every value keeps the same
         * fixed-width pattern the sample uses; otherwise parse them before comparing.
         */
        private String createTime;
        private String expireTime;
        private int id;
        /**
         * isRenew, chargeStatus and tradeChannel are int codes kept as given; one that is never
         * set reads 0.
         */
        private int isRenew;
        private String modifyTime;
        /**
         * A String even when it holds only digits, so leading zeros and lengths beyond int range
         * are kept.
         */
        private String orderId;
        private String startTime;
        private int tradeChannel;
        private String userId;
        /**
         * An int, so a fractional price cannot be held; the sample value 9 reads back as 9.
         */
        private int vipPrice;

        public String getBeforeExpireTime() {
            return beforeExpireTime;
        }

        public String getChangeDesc() {
            return changeDesc;
        }

        public String getChargeDesc() {
            return chargeDesc;
        }

        public Object getChargeId() {
            return chargeId;
        }

        public int getChargeStatus() {
            return chargeStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public int getId() {
            return id;
        }

        public int getIsRenew() {
            return isRenew;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getTradeChannel() {
            return tradeChannel;
        }

        public String getUserId() {
            return userId;
        }

        public int getVipPrice() {
            return vipPrice;
        }

        public void setBeforeExpireTime(String beforeExpireTime) {
            this.beforeExpireTime = beforeExpireTime;
        }

        public void setChangeDesc(String changeDesc) {
            this.changeDesc = changeDesc;
        }

        public void setChargeDesc(String chargeDesc) {
            this.chargeDesc = chargeDesc;
        }

        public void setChargeId(Object chargeId) {
            this.chargeId = chargeId;
        }

        public void setChargeStatus(int chargeStatus) {
            this.chargeStatus = chargeStatus;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsRenew(int isRenew) {
            this.isRenew = isRenew;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTradeChannel(int tradeChannel) {
            this.tradeChannel = tradeChannel;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVipPrice(int vipPrice) {
            this.vipPrice = vipPrice;
        }
    }
}
