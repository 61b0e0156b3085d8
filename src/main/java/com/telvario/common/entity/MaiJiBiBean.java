/*
 * Carries one balance value, held as a String rather than a number.
 */
package com.telvario.common.entity;

public class MaiJiBiBean {
    public String androidBal;
}
