/*
 * Pairs a CouponBean with the status, coupon id, user id and zid of one holding; each value is
 * both a public field and a getter/setter pair.
 */
package com.telvario.magic.bean;

public class CouponInfoBean {

    public CouponBean couponInfo;


    /*
    策划：
        couponId位优惠券ID
        status状态  0：未使用领取  1：已使用  2：已过期
        我的优惠券   为1的情况除外，其他都展示
        优惠券商城    为0或2的情况除外，其他都展示
     */
    public String status;


    public CouponBean getCouponInfo() {
        return couponInfo;
    }

    /**
     * Stores the reference as given, so later edits to that CouponBean are visible here.
     */
    public void setCouponInfo(CouponBean couponInfo) {
        this.couponInfo = couponInfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Kept separately from couponInfo.couponId; nothing here keeps the two in step.
     */
    public String couponId;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String zid;

    public String getZid() {
        return zid;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }
}
