/*
 * Holds an institution's introduction: names, address, coordinates, and environment media both as
 * raw strings and as lists.
 */
package com.telvario.magic.art.entity;

import java.util.List;

public class InsIntroductionBean {

    public long orgId;
    public String orgName;
    public String orgLogo;
    public String orgIntro;
    public String categorySecondShortName;
    public String addrProvinceCode;
    public String addrProvince;
    public String addrCityCode;
    public String addrCity;
    public String addrCountyCode;
    public String addrCounty;
    public String addrDetail;
    /**
     * Missing coordinates read as 0.0 because these are primitive doubles.
     */
    public double addrLat;
    public double addrLng;
    public String environmentPics;
    public String environmentVideos;
    public List<String> environmentPicsList;
    public List<String> environmentVideosList;
}
