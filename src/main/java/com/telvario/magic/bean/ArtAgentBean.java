/*
 * Read-only view of an organization record. The private fields are exposed only through getters,
 * and there are no setters or constructors that take values. The fields can therefore only be
 * filled through reflection or similar field access. Until then, code that calls the getters sees
 * null strings and zeros.
 */
package com.telvario.magic.bean;

/**
 * @description: 机构详情
 */

public class ArtAgentBean {

    private String orgId;
    private String intro;
    /**
     * searchCount is an int that defaults to 0 when never filled.
     */
    private int searchCount;
    private String orgLogo;
    private String orgName;
    private String contact;
    private String orgInfoImg;
    private String contactPhone;
    private String modifyTime;
    private String province;
    private String createTime;
    private String city;
    private String areaFirstLetter;
    private String contactAddress;
    private String county;
    /**
     * lat, lng and dis are doubles that default to 0.0, so an unset position cannot be told apart
     * from one at 0.0.
     */
    private double lat;
    private double lng;
    private double dis;

    public String getOrgId() {
        return orgId;
    }

    public String getIntro() {
        return intro;
    }

    public int getSearchCount() {
        return searchCount;
    }

    public String getOrgLogo() {
        return orgLogo;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getContact() {
        return contact;
    }

    public String getOrgInfoImg() {
        return orgInfoImg;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getProvince() {
        return province;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCity() {
        return city;
    }

    public String getAreaFirstLetter() {
        return areaFirstLetter;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public String getCounty() {
        return county;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * Returns dis as stored. Nothing in this class computes it from lat and lng.
     */
    public double getDis() {
        return dis;
    }
}
