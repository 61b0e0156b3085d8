/*
 * Holds one shop entry: ids, texts, images, a follow count and the isV and vLevel ints. There is
 * no getter for the raw isV, so it is read only through isV().
 */
package com.telvario.magic.bean;

public class SearchShopBean {

    private int followNum;
    private String id;
    private String introduce;
    private int isV;
    private String logoImg;
    private String name;
    private String shopImg;
    private int vLevel;

    public int getFollowNum() {
        return followNum;
    }

    public String getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public String getName() {
        return name;
    }

    public String getShopImg() {
        return shopImg;
    }

    public int getvLevel() {
        return vLevel;
    }

    /**
     * Nonzero maps to true: isV 0 gives false, and 3 gives true.
     */
    public boolean isV() {
        return isV != 0;
    }


}
