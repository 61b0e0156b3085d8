/*
 * Plain holder for a payment order's id, info, recharge id and agreement URL.
 */
package com.telvario.magic.art.entity;

public class PayOrderBean {

    public String orderId;
    public String orderInfo;
    public String rechargeId;
    public String agreementUrl;

}
