/*
 * Describes another institution with distance, address, category, score and label data.
 */
package com.telvario.magic.art.entity;

import java.util.List;

public class InsDetailIns {
    public String distance;

    public String orgId;
    public Integer sysUserId;
    public Integer applyId;
    public String orgName;
    public String orgLogo;
    public String orgIntro;
    public Object orgDetailDesc;
    public String addrProvinceCode;
    public String addrProvince;
    public String addrCityCode;
    public String addrCity;
    public String addrCountyCode;
    public String addrCounty;
    public String addrDetail;
    /**
     * Coordinates are typed as Object, unlike the doubles in InsDetailInfo, so they need a runtime
     * type check before any arithmetic.
     */
    public Object addrLat;
    public Object addrLng;
    public Object addrLocation;
    public String orgContact;
    public String orgContactTel;
    /**
     * Category ids are boxed Integers here but strings in InsDetailInfo, so matching them across
     * the two needs a conversion.
     */
    public Integer categoryFirst;
    public String categoryFirstName;
    public Integer categorySecond;
    public String categorySecondName;
    public String categoryThird;
    public String status;
    public String delFlag;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public Object orgLabels;
    public float orgScore;
    public Object studentScale;
    public List<String> orgLabelList;
}
