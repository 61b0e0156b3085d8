/*
 * Describes one coupon with its merchant, limits, validity window and stock, plus a boolean check
 * flag. Every field is public and also has a getter and setter that copy it without checks, so
 * writing the field directly and calling the setter change the same value. Numeric-looking values
 * such as amount, moneyLimit and the stock counts are kept as strings, leaving parsing to callers;
 * only haveFlag is an int.
 */
package com.telvario.magic.bean;

import java.io.Serializable;

public class CouponBean implements Serializable {

    public String amount;
    public String channelId;
    public String chantName;
    public String chantType;
    public String couponDesc;
    public String couponId;


    public String couponType;
    public String creator;
    /**
     * startTime and endTime are raw strings; nothing here parses or compares them, so an expired
     * or inverted window is stored as given.
     */
    public String endTime;
    public String startTime;
    public String flag;
    public String status;
    public String totalNum;
    public String limitNum;
    public String stockNum;
    /**
     * moneyLimit is a string like amount, so any threshold comparison needs parsing first.
     */
    public String moneyLimit;
    public String name;

    /**
     * An int, unlike the other codes here, so it reads 0 rather than null when never set.
     */
    public int haveFlag;

    public String getAmount() {
        return amount;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChantName() {
        return chantName;
    }

    public String getChantType() {
        return chantType;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCreator() {
        return creator;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFlag() {
        return flag;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getLimitNum() {
        return limitNum;
    }

    public String getStockNum() {
        return stockNum;
    }

    public String getMoneyLimit() {
        return moneyLimit;
    }

    public String getName() {
        return name;
    }

    /**
     * The field and its accessor share the name isCheck, which Java allows; under JavaBeans
     * naming, the pair isCheck/setCheck exposes a property called check, not isCheck.
     */
    public boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Writes the same public field that callers may also set directly.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChantName(String chantName) {
        this.chantName = chantName;
    }

    public void setChantType(String chantType) {
        this.chantType = chantType;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setLimitNum(String limitNum) {
        this.limitNum = limitNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public void setMoneyLimit(String moneyLimit) {
        this.moneyLimit = moneyLimit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getHaveFlag() {
        return haveFlag;
    }

    public void setHaveFlag(int haveFlag) {
        this.haveFlag = haveFlag;
    }
}
