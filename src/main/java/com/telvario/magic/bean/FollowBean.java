/*
 * Follow state as three independent fields; nothing here keeps followStatus and follow in
 * agreement.
 */
package com.telvario.magic.bean;

public class FollowBean {
    public int followStatus;//关注状态（0否，1是）
    public boolean follow;
    public int enable;
}
