/*
 * Holds one user entry with ids, names, an icon URL and a follow count, all read-only except
 * followStatus. No code here assigns the other fields, so they read null or 0 on a plain new
 * instance.
 */
package com.telvario.magic.bean;

public class SearchUserBean {

    private String babyName;
    private int followNum;
    private String magId;
    private String userIcon;
    private String userId;
    private String userName;
    private int followStatus;

    public String getBabyName() {
        return babyName;
    }

    public int getFollowNum() {
        return followNum;
    }

    public String getMagId() {
        return magId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    /**
     * Stores any int without a range check; getFollowStatus then returns it unchanged.
     */
    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }
}
