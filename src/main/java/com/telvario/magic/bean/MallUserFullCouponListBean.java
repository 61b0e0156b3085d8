/*
 * Holds one coupon record behind plain getters and setters: its id, merchant, goods, live-studio
 * and live ids, amount and end time.
 */
package com.telvario.magic.bean;

import java.math.BigDecimal;

public class MallUserFullCouponListBean {

    private String fullCouponId;
    private String chantId;

    private String goodsId;

    /**
     * A boxed Integer, so it is null when unset; assigning getLiveStudioId() to an int then throws
     * NullPointerException.
     */
    private Integer liveStudioId;

    /**
     * BigDecimal keeps the amount exact; compare values with compareTo, since equals also checks
     * scale and treats 2.0 and 2.00 as different.
     */
    private BigDecimal amount;

    private Integer liveId;

    /**
     * Kept as text; the setter checks no format.
     */
    private String endTime;


    public BigDecimal getAmount() {
        return amount;
    }

    public String getChantId() {
        return chantId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFullCouponId() {
        return fullCouponId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public Integer getLiveId() {
        return liveId;
    }

    public Integer getLiveStudioId() {
        return liveStudioId;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setChantId(String chantId) {
        this.chantId = chantId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFullCouponId(String fullCouponId) {
        this.fullCouponId = fullCouponId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setLiveId(Integer liveId) {
        this.liveId = liveId;
    }

    public void setLiveStudioId(Integer liveStudioId) {
        this.liveStudioId = liveStudioId;
    }
}
