/*
 * Pairs two text values, set at construction but left public and mutable.
 */
package com.telvario.magic.bean;

public class MembershipBean {

    public String tv1;
    public String tv2;

    public MembershipBean(String tv1, String tv2) {
        this.tv1 = tv1;
        this.tv2 = tv2;
    }
}
