package com.telvario.magic.network.bean;

import java.io.Serializable;

/**
 * One programme of another channel in the "watch every day" list (getOtherTv).
 */
public class OtherTvBean implements Serializable {
    private String id;
    private String title;
    private String businessKey;
    private String businessName;
    private String bundleId;
    private int markSort;
    private String alyId;
    private String alyUrl;
    private int sort;
    private String cateGory;
    private String year;
    private String limitDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public int getMarkSort() {
        return markSort;
    }

    public void setMarkSort(int markSort) {
        this.markSort = markSort;
    }

    public String getAlyId() {
        return alyId;
    }

    public void setAlyId(String alyId) {
        this.alyId = alyId;
    }

    public String getAlyUrl() {
        return alyUrl;
    }

    public void setAlyUrl(String alyUrl) {
        this.alyUrl = alyUrl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getCateGory() {
        return cateGory;
    }

    public void setCateGory(String cateGory) {
        this.cateGory = cateGory;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getLimitDate() {
        return limitDate;
    }

    public void setLimitDate(String limitDate) {
        this.limitDate = limitDate;
    }
}
