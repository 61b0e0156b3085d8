/*
 * Holds one user's profile, location and session credentials as private fields. Each field is read
 * and written only through a matching getter and setter that does nothing else: no copying, checks
 * or format parsing. Many accessor names differ from the field they touch, so searching for an
 * accessor name does not lead to its field. The field comments below give each mapping.
 */
package com.telvario.magic.mine.entity;

public class UserInfoDetailsBean {

    /**
     * Reached only through getUserId and setUserId.
     */
    private String uuid;
    /**
     * Reached through getPhone and setPhone.
     */
    private String mobile;
    /**
     * nickname backs getBabyName and getUserName. A write through either setter changes what both
     * getters return.
     */
    private String nickname;
    /**
     * realName and babyRealName are separate fields, unlike the two name accessor pairs, which
     * share nickname.
     */
    private String realName;
    private String babyRealName;
    private String zodiac;
    /**
     * Reached through getUserIcon and setUserIcon.
     */
    private String avatar;
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    /**
     * Reached through getSign and setSign.
     */
    private String introduction;
    /**
     * Reached through getMagId and setMagId.
     */
    private String mageeId;
    /**
     * Reached through getToken and setToken.
     */
    private String ticket;
    /**
     * Like status, clientType and babyRelation, this is an int that reads 0 until its setter runs,
     * so callers cannot tell an unset value from a stored 0.
     */
    private int sex;
    private String createTime;
    /**
     * Reached through getBabyBirthday and setBabyBirthday; no accessor uses the plain name
     * birthday.
     */
    private String birthday;
    private String securityToken;
    /**
     * Kept as a String exactly as given; nothing here parses it or compares it with the clock, so
     * any expiry check is left to callers.
     */
    private String akExpiration;
    private String solar;
    /**
     * accessKeySecret, accessKeyId, securityToken and akExpiration are set and read independently.
     * Nothing groups them, so a caller that refreshes one must set the others itself to keep them
     * matched.
     */
    private String accessKeySecret;
    private String accessKeyId;
    private int status;
    private int clientType;

    /**
     * Declared above its field; Java resolves fields by name, so the order of declarations has no
     * effect.
     */
    public int getBabyRelation() {
        return babyRelation;
    }

    private int babyRelation;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getAkExpiration() {
        return akExpiration;
    }

    public String getBabyBirthday() {
        return birthday;
    }

    public String getBabyName() {
        return nickname;
    }

    public String getBabyRealName() {
        return babyRealName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getClientType() {
        return clientType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMagId() {
        return mageeId;
    }

    public String getPhone() {
        return mobile;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRealName() {
        return realName;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public int getSex() {
        return sex;
    }

    public String getSign() {
        return introduction;
    }

    public String getSolar() {
        return solar;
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

    public String getUserName() {
        return nickname;
    }

    public String getZodiac() {
        return zodiac;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setAkExpiration(String akExpiration) {
        this.akExpiration = akExpiration;
    }

    public void setBabyBirthday(String babyBirthday) {
        this.birthday = babyBirthday;
    }

    public void setBabyName(String babyName) {
        this.nickname = babyName;
    }

    public void setBabyRealName(String babyRealName) {
        this.babyRealName = babyRealName;
    }

    public void setBabyRelation(int babyRelation) {
        this.babyRelation = babyRelation;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMagId(String magId) {
        this.mageeId = magId;
    }

    public void setPhone(String phone) {
        this.mobile = phone;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSign(String sign) {
        this.introduction = sign;
    }

    public void setSolar(String solar) {
        this.solar = solar;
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

    public void setUserName(String userName) {
        this.nickname = userName;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }
}
