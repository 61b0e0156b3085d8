/*
 * Holds one page of wallet recharge records; the paging numbers and amounts are doubles, and the
 * times are Strings.
 */
package com.telvario.magic.mine.entity;

import java.util.List;

public class UserWalletBean {
    /**
     * list : [{"rechargeMgb":24,"rechargeTime":"2021-08-16 14:48:18"}]
     * pageCount : 1
     * pageNum : 1
     */

    private double pageCount;
    /**
     * pageCount and pageNum are doubles, so an int page index needs a cast: a value of 1 reads as
     * 1.0 and casts back to 1.
     */
    private double pageNum;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public double getPageCount() {
        return pageCount;
    }

    public double getPageNum() {
        return pageNum;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPageCount(double pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageNum(double pageNum) {
        this.pageNum = pageNum;
    }

    public static class ListBean {
        /**
         * rechargeMgb : 24
         * rechargeTime : 2021-08-16 14:48:18
         */

        private double rechargeMgb;
        private String rechargeTime;

        /**
         * Returns a double, so the sample amount 24 reads as 24.0; format it before display if
         * whole numbers are wanted.
         */
        public double getRechargeMgb() {
            return rechargeMgb;
        }

        public String getRechargeTime() {
            return rechargeTime;
        }

        public void setRechargeMgb(double rechargeMgb) {
            this.rechargeMgb = rechargeMgb;
        }

        public void setRechargeTime(String rechargeTime) {
            this.rechargeTime = rechargeTime;
        }
    }
}
