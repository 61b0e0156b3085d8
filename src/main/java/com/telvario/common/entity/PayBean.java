/*
 * Wraps one order-info string in a Serializable bean.
 */
package com.telvario.common.entity;

import java.io.Serializable;

public class PayBean implements Serializable {
    public String orderInfo;
}
