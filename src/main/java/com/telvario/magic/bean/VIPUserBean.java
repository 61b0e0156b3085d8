/*
 * Holds a user's level profile: identifiers, icons, level names, experience and bean counts, all
 * set and read through plain accessors. No value is derived from another; each is stored exactly
 * as supplied.
 */
package com.telvario.magic.bean;

public class VIPUserBean {
    private String babyName;
    /**
     * expDiffer, levMaxExp and mesExp are three separate ints, and the class computes none of them
     * from the others, so a caller that needs them consistent must set each one itself.
     */
    private int expDiffer;
    /**
     * id is an int while userId is a String; the two are independent, and neither is checked for
     * presence.
     */
    private int id;
    private String levIcon;
    private int levMaxExp;
    private int mesBeans;
    private int mesExp;
    private int mesLev;
    private String mesLevName;
    private String nextMesLevName;
    private String userIcon;
    private String userId;

    public String getBabyName() {
        return babyName;
    }

    public int getExpDiffer() {
        return expDiffer;
    }

    public int getId() {
        return id;
    }

    public String getLevIcon() {
        return levIcon;
    }

    public int getLevMaxExp() {
        return levMaxExp;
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

    public String getNextMesLevName() {
        return nextMesLevName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public void setExpDiffer(int expDiffer) {
        this.expDiffer = expDiffer;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevIcon(String levIcon) {
        this.levIcon = levIcon;
    }

    public void setLevMaxExp(int levMaxExp) {
        this.levMaxExp = levMaxExp;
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

    public void setNextMesLevName(String nextMesLevName) {
        this.nextMesLevName = nextMesLevName;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
