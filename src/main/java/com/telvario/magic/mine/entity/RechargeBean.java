/*
 * Carries one string, orderInfo, null until assigned; no other state.
 */
package com.telvario.magic.mine.entity;

public class RechargeBean {

    public String orderInfo;
}
