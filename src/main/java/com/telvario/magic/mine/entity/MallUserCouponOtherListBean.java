package com.telvario.magic.mine.entity;

import java.util.List;

/**
 * Payload of the mine API (the fields its screens read).
 */
public class MallUserCouponOtherListBean {
    public List<CouponChantListBean> couponChantList;
    public int pageCount;
    public int pageNum;

    public List<CouponChantListBean> getCouponChantList() {
        return couponChantList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    /** A merchant's coupons: the same row as the own list's, under this list's field name. */
    public static class CouponChantListBean extends MallUserCouponListBean.UserCouponRspDTOsBean {
    }
}
