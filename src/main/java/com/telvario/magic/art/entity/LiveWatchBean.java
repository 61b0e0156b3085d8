/*
 * Holds the state of one live session, such as counts, status, images, location, seller figures
 * and the follow flag, behind plain getters and setters. Implementing Serializable lets the whole
 * object be put into a Bundle or an Intent extra. No accessor validates or converts its value.
 */
package com.telvario.magic.art.entity;

import java.io.Serializable;

public class LiveWatchBean implements Serializable {

    private String userId;
    private String category;
    /**
     * Counters such as this one, watchcount and onlinecount are ints, so an unset value reads as 0
     * and cannot be told apart from a real zero.
     */
    private int zancount;
    private String description;
    private String categoryName;
    private String promotionTemplate;
    private int promotionPosition;
    private int channelSection;
    /**
     * Stored as given; nothing here checks its format.
     */
    private String pullurl;
    private String title;
    private String userName;
    private int watchcount;
    private String notice;
    /**
     * id is an int while chantId and anchorId are strings, so they cannot be compared directly.
     */
    private int id;
    private String chantId;
    /**
     * Kept as text; no parsing or time zone handling happens here.
     */
    private String startTime;
    private int minutes;
    /**
     * Status, type and pushstatus are bare int codes with no constants defined here, so their
     * meanings must come from the code that sets them.
     */
    private int status;
    private String img2;
    private int type;
    private String province;
    private String city;
    private String img1;
    private String anchorId;
    private String userAvatar;
    /**
     * Sales figures are strings, not numbers, so any sum or comparison must parse them first and
     * handle null.
     */
    private String sellCount;
    private String sellAmount;
    /**
     * Reads as false when unset.
     */
    private boolean follow;
    private int pushstatus;
    private int onlinecount;

    /**
     * Getters return the stored field directly, including null for any string that was never set.
     */
    public String getUserId() {
        return userId;
    }

    public String getCategory() {
        return category;
    }

    public int getZancount() {
        return zancount;
    }

    public String getDescription() {
        return description;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getPromotionTemplate() {
        return promotionTemplate;
    }

    public int getPromotionPosition() {
        return promotionPosition;
    }

    public int getChannelSection() {
        return channelSection;
    }

    public String getPullurl() {
        return pullurl;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public int getWatchcount() {
        return watchcount;
    }

    public String getNotice() {
        return notice;
    }

    public int getId() {
        return id;
    }

    public String getChantId() {
        return chantId;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getStatus() {
        return status;
    }

    public String getImg2() {
        return img2;
    }

    public int getType() {
        return type;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getImg1() {
        return img1;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    /**
     * May return null or non-numeric text; callers parse it themselves.
     */
    public String getSellCount() {
        return sellCount;
    }

    public String getSellAmount() {
        return sellAmount;
    }

    /**
     * A boolean getter named with "is", following the bean convention for the follow property.
     */
    public boolean isFollow() {
        return follow;
    }

    public int getPushstatus() {
        return pushstatus;
    }

    public int getOnlinecount() {
        return onlinecount;
    }

    /**
     * Setters overwrite the field with no range, null or format checks; for example,
     * setWatchcount(-5) stores -5.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setZancount(int zancount) {
        this.zancount = zancount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setPromotionTemplate(String promotionTemplate) {
        this.promotionTemplate = promotionTemplate;
    }

    public void setPromotionPosition(int promotionPosition) {
        this.promotionPosition = promotionPosition;
    }

    public void setChannelSection(int channelSection) {
        this.channelSection = channelSection;
    }

    public void setPullurl(String pullurl) {
        this.pullurl = pullurl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWatchcount(int watchcount) {
        this.watchcount = watchcount;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * Replaces the numeric id only; chantId and anchorId are left untouched.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setChantId(String chantId) {
        this.chantId = chantId;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setSellCount(String sellCount) {
        this.sellCount = sellCount;
    }

    public void setSellAmount(String sellAmount) {
        this.sellAmount = sellAmount;
    }

    /**
     * Only updates this object's field; this class sends no change anywhere.
     */
    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setPushstatus(int pushstatus) {
        this.pushstatus = pushstatus;
    }

    public void setOnlinecount(int onlinecount) {
        this.onlinecount = onlinecount;
    }

    /**
     * The accessor pair for startTime sits apart from the other getters but behaves the same way.
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * Accepts null, which clears the stored start time.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
