/*
 * Carries one coupon's data, mostly as String fields, with getter and setter pairs that read and
 * write those same public fields directly. Because the fields are public as well, field access and
 * accessor access always see the same state. It implements Serializable and marks no field
 * transient, so every field, including the primitives isCheck and haveFlag, is written when an
 * instance is serialized. MallGoodDetailBean_ keeps two lists of it.
 */
package com.telvario.magic.mine.entity.mall;

import java.io.Serializable;

public class CouponBean implements Serializable {

    /**
     * amount, moneyLimit, limitNum, stockNum and totalNum are text, so any comparison or sum has
     * to parse them first; none has an initializer, so each may be null.
     */
    public String amount;
    public String channelId;
    public String chantName;
    public String chantType;
    public String couponDesc;
    public String couponId;
    public String couponType;
    public String creator;
    public String endTime;
    public String flag;
    public String limitNum;
    public String moneyLimit;
    public String name;
    public String startTime;
    public String status;
    public String stockNum;
    public String totalNum;
    /**
     * isCheck and haveFlag are the only primitives, starting at false and 0 rather than null.
     */
    public boolean isCheck;
    public int haveFlag;

    /**
     * Every accessor below returns or assigns its field with no checks, so null or any string
     * passes through unchanged.
     */
    public int getHaveFlag() {
        return haveFlag;
    }

    public void setHaveFlag(int haveFlag) {
        this.haveFlag = haveFlag;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * The boolean pair is named isCheck/setCheck, so bean-style tools see a property named check
     * rather than isCheck.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getChantName() {
        return chantName;
    }

    public void setChantName(String chantName) {
        this.chantName = chantName;
    }

    public String getChantType() {
        return chantType;
    }

    public void setChantType(String chantType) {
        this.chantType = chantType;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(String limitNum) {
        this.limitNum = limitNum;
    }

    public String getMoneyLimit() {
        return moneyLimit;
    }

    public void setMoneyLimit(String moneyLimit) {
        this.moneyLimit = moneyLimit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }
}
