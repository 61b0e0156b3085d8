/*
 * Holds one chant entry with its goods list, follow count, ids, texts, images and the isV and
 * vLevel ints, all read-only. isV() is the only accessor that derives a value.
 */
package com.telvario.magic.bean;

import java.util.List;

public class SearchChantBean {


    private List<SearchGoodsBean> chantGoodsResDTOList;
    private int followNum;
    private String id;
    private String introduce;
    private int isV;
    private String logoImg;
    private String name;
    private String shopImg;
    private String userId;

    private int vLevel;

    /**
     * Returns the chantGoodsResDTOList field under a different method name; the list is returned
     * by reference and is null when unset.
     */
    public List<SearchGoodsBean> getChantGoodsList() {
        return chantGoodsResDTOList;
    }

    public int getFollowNum() {
        return followNum;
    }

    public String getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getIsV() {
        return isV;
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

    public String getUserId() {
        return userId;
    }

    /**
     * Any nonzero isV gives true: 1 or 2 gives true and 0 gives false. getIsV returns the raw int.
     */
    public boolean isV() {
        return isV != 0;
    }

    public int getvLevel() {
        return vLevel;
    }
}
