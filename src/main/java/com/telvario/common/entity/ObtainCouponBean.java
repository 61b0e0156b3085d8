/*
 * Holds a coupon reply's id, state and state message, all kept as strings.
 */
package com.telvario.common.entity;

public class ObtainCouponBean {

    /**
     * couponId : 3176
     * state : 0
     * stateInfo : success
     */

    public String couponId;
    public String state;
    public String stateInfo;

}
