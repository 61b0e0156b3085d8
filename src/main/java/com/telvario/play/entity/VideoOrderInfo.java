/*
 * Pairs an order id with an order info string; there is no logic.
 */
package com.telvario.play.entity;

public class VideoOrderInfo {

    public String orderInfo;
    public String orderId;
}
