/*
 * Exposes one recommended education item through getters only. The class has no setters, so its
 * private fields keep their defaults unless something writes them directly.
 */
package com.telvario.magic.bean;

public class EducationRecommendBean {


    /**
     * itemId : 123456
     * type : 2
     * resBundleId : 123456
     * name : 老师公开课
     * cover : http://203.0.113.10
     * businessKey : 12345678abcd1234567
     */

    private String itemId;
    /**
     * type is an int while every other field is a String, so a missing type reads 0 rather than
     * null.
     */
    private int type;
    private String resBundleId;
    private String name;
    private String cover;
    private String businessKey;

    public String getBusinessKey() {
        return businessKey;
    }

    public String getCover() {
        return cover;
    }

    public String getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getResBundleId() {
        return resBundleId;
    }

    public int getType() {
        return type;
    }

}
