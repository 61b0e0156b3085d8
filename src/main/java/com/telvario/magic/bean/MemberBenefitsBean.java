/*
 * Carries one page of coupon entries: the list plus pageCount and pageNum, each stored and
 * returned as given with no paging logic.
 */
package com.telvario.magic.bean;

import java.util.List;

public class MemberBenefitsBean {
    /**
     * list is null when never set; setList keeps the caller's list by reference, so later changes
     * to that list show through getList.
     */
    private List<ListBean> list;
    /**
     * pageCount and pageNum default to 0 and are not checked against each other, so pageNum may
     * exceed pageCount.
     */
    private int pageCount;
    private int pageNum;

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

    public static class ListBean {
        private int amount;//优惠券金额
        private String couponId;
        private String imgUrl;
        private String name;
        /**
         * An unset receiveStatus reads 0, which the status comment maps to not received.
         */
        private int receiveStatus;//优惠券领取状态 0 未领取 1 已领取

        public int getAmount() {
            return amount;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public int getReceiveStatus() {
            return receiveStatus;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReceiveStatus(int receiveStatus) {
            this.receiveStatus = receiveStatus;
        }
    }
}
