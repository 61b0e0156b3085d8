/*
 * Holds one page of transaction records: paging counters and a list of entries, each with a bean
 * count, text fields for budget, description, channel, date and time, and a type value. Members
 * only store and return values; the list is null until set and is shared by reference.
 */
package com.telvario.magic.mine.entity;

import java.util.List;

public class UserDouBean {

    /**
     * The paging counters are doubles rather than ints, so using one as a page index needs a cast,
     * e.g. (int) 3.0 gives 3 and (int) 2.9 truncates to 2.
     */
    private double pageCount;
    private double pageNum;
    private List<ListBean> list;

    public double getPageCount() {
        return pageCount;
    }

    public double getPageNum() {
        return pageNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setPageCount(double pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageNum(double pageNum) {
        this.pageNum = pageNum;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int mesBeans;
        private String mesBudget;
        private String mesDepict;
        private String tradeChannel;
        private String tradeDate;
        private String tradeTime;
        /**
         * tradeType is a double, so comparing it with a code by == works only for exactly
         * representable values such as 1.0.
         */
        private double tradeType;

        public int getMesBeans() {
            return mesBeans;
        }

        public String getMesBudget() {
            return mesBudget;
        }

        public String getMesDepict() {
            return mesDepict;
        }

        public String getTradeChannel() {
            return tradeChannel;
        }

        public String getTradeDate() {
            return tradeDate;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public double getTradeType() {
            return tradeType;
        }

        public void setMesBeans(int mesBeans) {
            this.mesBeans = mesBeans;
        }

        public void setMesBudget(String mesBudget) {
            this.mesBudget = mesBudget;
        }

        public void setMesDepict(String mesDepict) {
            this.mesDepict = mesDepict;
        }

        public void setTradeChannel(String tradeChannel) {
            this.tradeChannel = tradeChannel;
        }

        public void setTradeDate(String tradeDate) {
            this.tradeDate = tradeDate;
        }

        public void setTradeTime(String tradeTime) {
            this.tradeTime = tradeTime;
        }

        public void setTradeType(double tradeType) {
            this.tradeType = tradeType;
        }
    }
}
