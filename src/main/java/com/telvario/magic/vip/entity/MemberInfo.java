package com.telvario.magic.vip.entity;

/**
 * Holds the user details shown in a member-page section; every field defaults to null.
 */
public class MemberInfo {
    public String isVipMessage;
    public Integer isVip;
    public String userIcon;
    public String notice;
    public String noticeJumpUrl;
    public String babyName;

}
