/*
 * Mutable profile record with names, counts, follow state, VIP and status codes, tokens and
 * access-key fields, each behind a plain getter and setter. Every getter returns its field as
 * stored, except getSign, which substitutes a fixed placeholder sentence when the signature is
 * empty.
 */
package com.telvario.common.entity;

import android.text.TextUtils;

//个人中心宝宝数据bean
public class BabyBean {
    /**
     * clientType and status are int codes whose meanings this class does not define.
     */
    private int clientType;
    private String babyName;
    private String createTime;
    private int funsCount;
    private int follCount;
    private String token;
    private String magId;//资源Id
    private int likeCount;
    private String userName;
    private String userId;
    private int status;//状态
    private String securityToken;
    /**
     * An int flag rather than a boolean; its values are not interpreted here.
     */
    private int isVip;//是否VIP

    private String mwxBackImg;

    /**
     * followType (boolean) and followStatus (int) are independent fields; setting one never
     * updates the other.
     */
    private boolean followType;//是否关注这个diy作者

    private int followStatus;//关注状态

    private String sign;

    private String userIcon;
    private String phone;
    /**
     * Kept as an unparsed String; nothing in this class compares it with the clock.
     */
    private String akExpiration;
    private String accessKeyId;
    private String accessKeySecret;

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getAkExpiration() {
        return akExpiration;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getClientType() {
        return clientType;
    }

    public String getBabyName() {
        return babyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getFunsCount() {
        return funsCount;
    }

    public int getFollCount() {
        return follCount;
    }

    public String getToken() {
        return token;
    }

    public String getMagId() {
        return magId;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public int getStatus() {
        return status;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getMwxBackImg() {
        return mwxBackImg;
    }

    public boolean isFollowType() {
        return followType;
    }

    public void setFollowType(boolean followType) {
        this.followType = followType;
    }

    public String getSign() {
        // TextUtils.isEmpty treats both null and "" as empty, so this never returns null or an
        // empty string. The stored field is not changed, so after setSign("") the field stays
        // empty while getSign() returns the placeholder.
        return TextUtils.isEmpty(sign) ? "本宝宝很懒，还没有发布签名哦！" : sign;
    }

    /**
     * Null or empty values are stored as given; the placeholder appears only when reading through
     * getSign.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getPhone() {
        return phone;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFunsCount(int funsCount) {
        this.funsCount = funsCount;
    }

    public void setFollCount(int follCount) {
        this.follCount = follCount;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setMagId(String magId) {
        this.magId = magId;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setMwxBackImg(String mwxBackImg) {
        this.mwxBackImg = mwxBackImg;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAkExpiration(String akExpiration) {
        this.akExpiration = akExpiration;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }
}
