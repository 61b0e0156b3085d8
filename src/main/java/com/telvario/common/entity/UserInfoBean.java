/*
 * Holds a user's profile snapshot: identity and display fields, balances, social counters,
 * experience-level data, order-status counts and a public list of medal entries. Every value is
 * stored and returned as given with no derived logic, so related values such as totalNewCount or
 * expDiffer are not computed from the other fields and must be kept in step by whoever sets them.
 * Unlike the other entity classes shown, it does not implement Serializable, so it cannot be put
 * in a Bundle or Intent extra as a Serializable.
 */
package com.telvario.common.entity;

import java.util.List;

public class UserInfoBean {

    /**
     * actWorksCount, commentCount, newFansCount, newLikeCount, newMessageCount and totalNewCount
     * have getters but no setters here, so other classes can only read them; they keep their
     * default of 0 unless filled some way other than a setter.
     */
    private int actWorksCount;
    private int androidBal;
    /**
     * androidBal, appleBal and balance are three separate ints; nothing here adds the two platform
     * balances into balance or picks between them.
     */
    private int appleBal;
    private String babyName;
    private int balance;//礼仪币数量
    private int browseHistory;
    private int commentCount;
    private int coupons;//优惠券数量
    private int evaluate;
    /**
     * Stored, not derived: with mesExp 300 and levMaxExp 500 one might expect 200, but the class
     * keeps whatever value was last set, so set all three together to keep a level bar consistent.
     */
    private int expDiffer; //经验差
    private int fansNumber;
    private int followNumber;
    private int getLisksNumber;//获赞数量
    private int goodsCollect;
    /**
     * id is an int and userId a String; they are separate fields and nothing here relates one to
     * the other.
     */
    private int id;
    /**
     * Being an int rather than a boolean, it is tested with == 1, and any other number is stored
     * unchanged.
     */
    private int isVip;//是否是VIP（0：否，1：是）
    private String levIcon;//等级角标
    private int levMaxExp;//等级最大经验
    private int likesNumber;
    private String magId;
    private int mesBeans;
    private int mesExp;//当前经验值
    private int mesLev;//当前经验等级
    private String mesLevName;//当前经验等级名
    private int newFansCount;//新粉丝数量
    private int newLikeCount;//新点赞数量
    private int newMessageCount;
    private String nextMesLevName;//下个等级名
    private int payment;
    private String realName;
    private int receveGoods;
    private int refund;
    private int shipment;
    private int shopFollow;
    private String sign;
    /**
     * Not a sum of the other new-item counters; it holds only the value it was given.
     */
    private int totalNewCount;//总消息数量
    private String userIcon;
    private String userId;
    /**
     * The four wait counts are independent of payment, shipment, receveGoods, refund and evaluate;
     * nothing checks one set against the other.
     */
    private int waitCommentCount;
    private int waitDeliverCount;
    private int waitPayCount;
    private int waitTakeCount;
    /**
     * Public with no accessors, so callers read and replace it directly. It is null until
     * assigned, so check for null before iterating.
     */
    public List<BadgeInfo> userMedalList; //勋章信息


    public int getActWorksCount() {
        return actWorksCount;
    }

    public int getAndroidBal() {
        return androidBal;
    }

    public int getAppleBal() {
        return appleBal;
    }

    public String getBabyName() {
        return babyName;
    }

    public int getBalance() {
        return balance;
    }

    public int getBrowseHistory() {
        return browseHistory;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getCoupons() {
        return coupons;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public int getExpDiffer() {
        return expDiffer;
    }

    public int getFansNumber() {
        return fansNumber;
    }

    public int getFollowNumber() {
        return followNumber;
    }

    /**
     * The getter name carries a doubled get prefix because the field name starts with get;
     * JavaBeans introspection derives the property name getLisksNumber from it.
     */
    public int getGetLisksNumber() {
        return getLisksNumber;
    }

    public int getGoodsCollect() {
        return goodsCollect;
    }

    public int getId() {
        return id;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getLevIcon() {
        return levIcon;
    }

    public int getLevMaxExp() {
        return levMaxExp;
    }

    public int getLikesNumber() {
        return likesNumber;
    }

    public String getMagId() {
        return magId;
    }

    public int getMesBeans() {
        return mesBeans;
    }

    public int getMesExp() {
        return mesExp;
    }

    public int getMesLev() {
        return mesLev;
    }

    public String getMesLevName() {
        return mesLevName;
    }

    public int getNewFansCount() {
        return newFansCount;
    }

    public int getNewLikeCount() {
        return newLikeCount;
    }

    public int getNewMessageCount() {
        return newMessageCount;
    }

    public String getNextMesLevName() {
        return nextMesLevName;
    }

    public int getPayment() {
        return payment;
    }

    public String getRealName() {
        return realName;
    }

    public int getReceveGoods() {
        return receveGoods;
    }

    public int getRefund() {
        return refund;
    }

    public int getShipment() {
        return shipment;
    }

    public int getShopFollow() {
        return shopFollow;
    }

    public String getSign() {
        return sign;
    }

    public int getTotalNewCount() {
        return totalNewCount;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public int getWaitCommentCount() {
        return waitCommentCount;
    }

    public int getWaitDeliverCount() {
        return waitDeliverCount;
    }

    public int getWaitPayCount() {
        return waitPayCount;
    }

    public int getWaitTakeCount() {
        return waitTakeCount;
    }

    public void setAndroidBal(int androidBal) {
        this.androidBal = androidBal;
    }

    public void setAppleBal(int appleBal) {
        this.appleBal = appleBal;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setBrowseHistory(int browseHistory) {
        this.browseHistory = browseHistory;
    }

    public void setCoupons(int coupons) {
        this.coupons = coupons;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public void setExpDiffer(int expDiffer) {
        this.expDiffer = expDiffer;
    }

    public void setFansNumber(int fansNumber) {
        this.fansNumber = fansNumber;
    }

    public void setFollowNumber(int followNumber) {
        this.followNumber = followNumber;
    }

    public void setGetLisksNumber(int getLisksNumber) {
        this.getLisksNumber = getLisksNumber;
    }

    public void setGoodsCollect(int goodsCollect) {
        this.goodsCollect = goodsCollect;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setLevIcon(String levIcon) {
        this.levIcon = levIcon;
    }

    public void setLevMaxExp(int levMaxExp) {
        this.levMaxExp = levMaxExp;
    }

    public void setLikesNumber(int likesNumber) {
        this.likesNumber = likesNumber;
    }

    public void setMagId(String magId) {
        this.magId = magId;
    }

    public void setMesBeans(int mesBeans) {
        this.mesBeans = mesBeans;
    }

    public void setMesExp(int mesExp) {
        this.mesExp = mesExp;
    }

    public void setMesLev(int mesLev) {
        this.mesLev = mesLev;
    }

    public void setMesLevName(String mesLevName) {
        this.mesLevName = mesLevName;
    }

    /**
     * Level fields are independent: setting mesLev does not update mesLevName, nextMesLevName or
     * levIcon, so change them together when a level changes.
     */
    public void setNextMesLevName(String nextMesLevName) {
        this.nextMesLevName = nextMesLevName;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setReceveGoods(int receveGoods) {
        this.receveGoods = receveGoods;
    }

    public void setRefund(int refund) {
        this.refund = refund;
    }

    public void setShipment(int shipment) {
        this.shipment = shipment;
    }

    public void setShopFollow(int shopFollow) {
        this.shopFollow = shopFollow;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWaitCommentCount(int waitCommentCount) {
        this.waitCommentCount = waitCommentCount;
    }

    public void setWaitDeliverCount(int waitDeliverCount) {
        this.waitDeliverCount = waitDeliverCount;
    }

    public void setWaitPayCount(int waitPayCount) {
        this.waitPayCount = waitPayCount;
    }

    public void setWaitTakeCount(int waitTakeCount) {
        this.waitTakeCount = waitTakeCount;
    }
}
