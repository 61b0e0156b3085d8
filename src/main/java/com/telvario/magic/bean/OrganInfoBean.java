/*
 * Public-field record of an organization's profile, with ids, names, contact and location kept as
 * text; nothing is validated.
 */
package com.telvario.magic.bean;

public class OrganInfoBean {
    public String cityId;
    public String cityName;
    public String coverUrl;
    public String phone;
    public String principalEmail;
    public String principalName;
    public String babyName;
    public String principalPhone;
    public String provinceName;
    public String provinceId;
    public String sign;
    public String userIcon;
    public String userId;
}
