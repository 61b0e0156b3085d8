/*
 * Holds a user's mall profile as private fields, each with a plain getter and setter that copy the
 * value without checks or conversion. Numbers are ints except balance and androidBal, which are
 * doubles, and realName, which is an Object; unset ints read as 0 and unset references as null.
 */
package com.telvario.magic.bean;

public class UserInfoMallBean {



    private String userIcon;
    private String userId;
    private String babyName;
    /**
     * mesLev is numeric while mesLevName and nextMesLevName carry its text forms; nothing here
     * keeps them in step.
     */
    private int mesLev;
    private String mesLevName;
    private String nextMesLevName;
    /**
     * mesExp, levMaxExp and expDiffer are stored independently; no method derives expDiffer from
     * the other two, so a caller changing one must set the others.
     */
    private int mesExp;
    private int mesBeans;
    /**
     * balance is a double, so decimal amounts like 0.1 are binary approximations and sums can
     * drift slightly; round or format before showing them.
     */
    private double balance;
    /**
     * The Object type means any value can be stored here; getRealName returns it uncast.
     */
    private Object realName;
    /**
     * isVip is an int flag, not a boolean; the meaning of each value is not fixed here.
     */
    private int isVip;
    private String levIcon;
    private int levMaxExp;
    /**
     * These counts default to 0 when never set, so 0 cannot tell an unset count from a real zero.
     */
    private int coupons;
    private int expDiffer;
    private int browseHistory;
    private int goodsCollect;
    private int shopFollow;
    private int id;
    /**
     * payment through refund follow the same pattern of int counters with a 0 default.
     */
    private int payment;
    private int receveGoods;
    private int evaluate;
    private int shipment;
    private int refund;
    /**
     * appleBal is an int but androidBal a double, so the two balances do not share a type and need
     * conversion before being combined.
     */
    private int appleBal;
    private double androidBal;

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public int getMesLev() {
        return mesLev;
    }

    public void setMesLev(int mesLev) {
        this.mesLev = mesLev;
    }

    public String getMesLevName() {
        return mesLevName;
    }

    public void setMesLevName(String mesLevName) {
        this.mesLevName = mesLevName;
    }

    public String getNextMesLevName() {
        return nextMesLevName;
    }

    public void setNextMesLevName(String nextMesLevName) {
        this.nextMesLevName = nextMesLevName;
    }

    public int getMesExp() {
        return mesExp;
    }

    public void setMesExp(int mesExp) {
        this.mesExp = mesExp;
    }

    public int getMesBeans() {
        return mesBeans;
    }

    public void setMesBeans(int mesBeans) {
        this.mesBeans = mesBeans;
    }

    /**
     * Returns the double unchanged; no rounding happens here.
     */
    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    /**
     * Callers must check the runtime type before casting the returned Object.
     */
    public Object getRealName() {
        return realName;
    }

    public void setRealName(Object realName) {
        this.realName = realName;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getLevIcon() {
        return levIcon;
    }

    public void setLevIcon(String levIcon) {
        this.levIcon = levIcon;
    }

    public int getLevMaxExp() {
        return levMaxExp;
    }

    public void setLevMaxExp(int levMaxExp) {
        this.levMaxExp = levMaxExp;
    }

    public int getCoupons() {
        return coupons;
    }

    public void setCoupons(int coupons) {
        this.coupons = coupons;
    }

    public int getExpDiffer() {
        return expDiffer;
    }

    public void setExpDiffer(int expDiffer) {
        this.expDiffer = expDiffer;
    }

    public int getBrowseHistory() {
        return browseHistory;
    }

    public void setBrowseHistory(int browseHistory) {
        this.browseHistory = browseHistory;
    }

    public int getGoodsCollect() {
        return goodsCollect;
    }

    public void setGoodsCollect(int goodsCollect) {
        this.goodsCollect = goodsCollect;
    }

    public int getShopFollow() {
        return shopFollow;
    }

    public void setShopFollow(int shopFollow) {
        this.shopFollow = shopFollow;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public int getReceveGoods() {
        return receveGoods;
    }

    public void setReceveGoods(int receveGoods) {
        this.receveGoods = receveGoods;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public int getShipment() {
        return shipment;
    }

    public void setShipment(int shipment) {
        this.shipment = shipment;
    }

    public int getRefund() {
        return refund;
    }

    public void setRefund(int refund) {
        this.refund = refund;
    }

    public int getAppleBal() {
        return appleBal;
    }

    public void setAppleBal(int appleBal) {
        this.appleBal = appleBal;
    }

    public double getAndroidBal() {
        return androidBal;
    }

    public void setAndroidBal(double androidBal) {
        this.androidBal = androidBal;
    }
}
