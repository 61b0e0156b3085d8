/*
 * Stores a signed-in user's profile: contact and id fields, VIP state, a ticket exposed as the
 * token, and QQ, Weibo and WeChat account details in nested Serializable beans. Several accessors
 * use names unlike their fields, and the baby-name and user-name pairs share one field, so
 * renaming a field means checking every accessor that maps to it.
 */
package com.telvario.common.entity;

import java.io.Serializable;

public class LoginBean implements Serializable {

    private String birthday;
    private String mobile;
    /**
     * Backs both the baby-name and user-name accessors, so setBabyName("A") makes getUserName()
     * return "A" as well.
     */
    private String nickname;//baby name
    private String mageeId;
    private int clientType;
    private String avatar;
    private String uuid;
    private int status;
    public int flag;//1用户第一次登陆，0用户已经登陆过
    private int sex;
    private boolean vip;
    private String vipExpireDate;
    private String introduction;
    private String createTime;
    private int isRenew;//是否续费，1自动续费
    /**
     * Read and written only through getToken and setToken; no accessor uses the name ticket.
     */
    private String ticket;
    public QqInfoBean qqInfo;
    public WeiBoInfoBean weboInfo;
    public WxInfoBean wxInfo;
    /**
     * Separate from nickname; getUserName and setUserName never touch it.
     */
    public String userNick;
    public String refUserId;
    /**
     * The baby's real name, when the profile has one.
     */
    public String babyRealName;

    public String getBabyBirthday() {
        return birthday;
    }

    /**
     * Returns nickname, the same value getUserName returns.
     */
    public String getBabyName() {
        return nickname;
    }

    public int getClientType() {
        return clientType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getIsRenew() {
        return isRenew;
    }

    public String getMagId() {
        return mageeId;
    }

    public String getPhone() {
        return mobile;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return ticket;
    }

    public String getUserIcon() {
        return avatar;
    }

    public String getUserId() {
        return uuid;
    }

    /**
     * Returns nickname, the same value getBabyName returns.
     */
    public String getUserName() {
        return nickname;
    }

    public String getVipExpireDate() {
        return vipExpireDate;
    }

    public boolean isVip() {
        return vip;
    }

    public void setBabyBirthday(String babyBirthday) {
        this.birthday = babyBirthday;
    }

    /**
     * Overwrites nickname, so this also changes what getUserName returns.
     */
    public void setBabyName(String babyName) {
        this.nickname = babyName;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsRenew(int isRenew) {
        this.isRenew = isRenew;
    }

    public void setMagId(String magId) {
        this.mageeId = magId;
    }

    public void setPhone(String phone) {
        this.mobile = phone;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.ticket = token;
    }

    public void setUserIcon(String userIcon) {
        this.avatar = userIcon;
    }

    public void setUserId(String userId) {
        this.uuid = userId;
    }

    /**
     * Overwrites nickname, so this also changes what getBabyName returns.
     */
    public void setUserName(String userName) {
        this.nickname = userName;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setVipExpireDate(String vipExpireDate) {
        this.vipExpireDate = vipExpireDate;
    }

    /**
     * Every field is a public String, including yellowVipLevel and the isYellowVip flags, so
     * callers parse any numeric or boolean meaning themselves.
     */
    public static class QqInfoBean implements Serializable {

        public String figureUrl;
        public String figureUrl1;
        public String figureUrl2;
        public String figureUrlQq1;
        public String figureUrlQq2;
        public String qqId;
        public String nickName;
        public String yellowVipLevel;
        public String isYellowVip;
        public String isYellowYearVip;
    }

    /**
     * Every field, counts included, is a String; the enclosing class holds an instance in the
     * public field weboInfo.
     */
    public static class WeiBoInfoBean implements Serializable {

        public String name;
        public String sex;
        public String url;
        public String location;
        public String weboId;
        public String biFollowersCount;
        public String followersCount;
        public String favouritesCount;
        public String friendsCount;
        public String createdAt;
        public String verified;
        public String statusesCount;
        public String screenName;
        public String profileImageUrl;

    }

    /**
     * Every field, sex included, is a public String; the enclosing class holds an instance in
     * wxInfo.
     */
    public static class WxInfoBean implements Serializable {

        public String country;
        public String openid;
        public String sex;
        public String province;
        public String city;
        public String wxId;
        public String niceName;
        public String headImgUrl;
    }
}
