/*
 * Holds two string fields, hbFqNum and hbMqAmount, with no behavior.
 */
package com.telvario.magic.art.entity;

public class TokioPeriodizationBean {
    public String hbFqNum;
    public String hbMqAmount;
}
