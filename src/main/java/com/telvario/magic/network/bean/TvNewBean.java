/*
 * Serializable record mixing String fields with int fields, whose accessors store and return
 * values as given. Unset Strings read as null but unset ints read as 0. So a 0 from getCmNumber,
 * getEnable, getMarkSort, getPlayNumber, getSort or getWatermarkType cannot show whether the value
 * was ever set.
 */
package com.telvario.magic.network.bean;

import java.io.Serializable;

public class TvNewBean implements Serializable {

    private String alyId;
    private String alyUrl;

    private String bundleId;
    private String businessKey;
    private String cateGory;

    /**
     * cmNumber is an int, so it holds only values from -2147483648 to 2147483647. A larger count
     * must be handled before calling the setter.
     */
    private int cmNumber;
    /**
     * createTime and modifyTime are kept as text, and no date parsing or comparison happens here.
     * Sorting them as strings matches time order only if their text format allows it.
     */
    private String createTime;

    private String descript;

    /**
     * enable is an int, not a boolean; nothing here checks which values it may take, so their
     * meaning is left to callers.
     */
    private int enable;
    private String freeScope;
    private String id;

    /**
     * limitDate is a String too, so any expiry check needs the caller to parse it first.
     */
    private String limitDate;
    private int markSort;
    private String modifyTime;

    private int playNumber;
    private String resId;
    /**
     * sort and markSort are separate ints. Nothing in this class orders records by either, and
     * setting one leaves the other unchanged.
     */
    private int sort;
    private String title;
    private String watermarkIcon;
    private String watermarkName;
    private int watermarkType;
    private String year;

    public String getAlyId() {
        return alyId;
    }

    public String getAlyUrl() {
        return alyUrl;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public String getCateGory() {
        return cateGory;
    }

    public int getCmNumber() {
        return cmNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescript() {
        return descript;
    }

    public int getEnable() {
        return enable;
    }

    public String getFreeScope() {
        return freeScope;
    }

    public String getId() {
        return id;
    }

    public String getLimitDate() {
        return limitDate;
    }

    public int getMarkSort() {
        return markSort;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public int getPlayNumber() {
        return playNumber;
    }

    public String getResId() {
        return resId;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public String getWatermarkIcon() {
        return watermarkIcon;
    }

    public String getWatermarkName() {
        return watermarkName;
    }

    public int getWatermarkType() {
        return watermarkType;
    }

    public String getYear() {
        return year;
    }

    public void setAlyId(String alyId) {
        this.alyId = alyId;
    }

    public void setAlyUrl(String alyUrl) {
        this.alyUrl = alyUrl;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public void setCateGory(String cateGory) {
        this.cateGory = cateGory;
    }

    public void setCmNumber(int cmNumber) {
        this.cmNumber = cmNumber;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setFreeScope(String freeScope) {
        this.freeScope = freeScope;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLimitDate(String limitDate) {
        this.limitDate = limitDate;
    }

    public void setMarkSort(int markSort) {
        this.markSort = markSort;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * Stores the count as given; negative values are accepted because no range check exists.
     */
    public void setPlayNumber(int playNumber) {
        this.playNumber = playNumber;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    /**
     * Overwrites only sort; markSort is untouched.
     */
    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Keeps the year as text, unchecked, so arithmetic on it needs parsing first.
     */
    public void setYear(String year) {
        this.year = year;
    }
}
