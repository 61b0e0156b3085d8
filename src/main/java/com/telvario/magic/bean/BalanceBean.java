/*
 * Holds a user's per-platform balances as strings, readable through getters only. Nothing here
 * parses them as numbers.
 */
package com.telvario.magic.bean;

/**
 * @description: 余额
 */

public class BalanceBean {

    private String androidBal;
    private String appleBal;
    private String userId;

    public String getAndroidBal() {
        return androidBal;
    }

    public String getAppleBal() {
        return appleBal;
    }

    public String getUserId() {
        return userId;
    }
}
