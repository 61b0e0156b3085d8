/*
 * Wraps a public list of CouponBean entries; it is not the nested ConfirmCreateOrderBean type of
 * the same name.
 */
package com.telvario.magic.bean;

import java.util.List;

public class CouponListBean {

    public List<CouponBean> couponInfoRspDTOs;
}
