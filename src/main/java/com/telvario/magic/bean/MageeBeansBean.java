/*
 * Holds one string, mesBeans, exposed through a getter with no setter.
 */
package com.telvario.magic.bean;

public class MageeBeansBean {
    private String mesBeans;

    public String getMesBeans() {
        return mesBeans;
    }
}
