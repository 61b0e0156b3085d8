/*
 * One day's sign-in entry: a day number and a signFlag int, readable through getters only.
 */
package com.telvario.magic.bean;

/**
 * @description: 签到信息
 */

public class ArtSignInfoBean {

    private int day;
    private int signFlag;

    public int getDay() {
        return day;
    }

    public int getSignFlag() {
        return signFlag;
    }
}
