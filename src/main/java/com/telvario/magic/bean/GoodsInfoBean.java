/*
 * One goods item with names, an image path, a description, two prices, a browse count and the list
 * of browsing users. All of it goes through getter and setter pairs with no validation.
 */
package com.telvario.magic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * renaming members changes it, and older serialized copies then fail to read back.
 */
public class GoodsInfoBean implements Serializable {

    /**
     * mallGoodsId : 233
     * mallGoodsName : 示例商品
     * mallGoodsEspImg : /images/201911/c0ec10ce1ccf45dc8b22a4624359bec1.png
     * perPrice : 3.5
     * oriPrice : 10.0
     * browseNum : 0
     * browseUser : []
     */

    private String mallGoodsId;
    private String mallGoodsName;
    private String mallGoodsEspImg;
    private String mallGoodsDes;
    /**
     * Prices are doubles, so decimal amounts such as 0.1 are stored as binary approximations and
     * are not exact.
     */
    private double perPrice;
    private double oriPrice;
    private int browseNum;
    /**
     * Serializing this bean also serializes the list, which works only if the list's runtime type
     * and its elements are Serializable.
     */
    private List<String> browseUser;

    public String getMallGoodsId() {
        return mallGoodsId;
    }

    public void setMallGoodsId(String mallGoodsId) {
        this.mallGoodsId = mallGoodsId;
    }

    public String getMallGoodsDes() {
        return mallGoodsDes;
    }

    public void setMallGoodsDes(String mallGoodsDes) {
        this.mallGoodsDes = mallGoodsDes;
    }

    public String getMallGoodsName() {
        return mallGoodsName;
    }

    public void setMallGoodsName(String mallGoodsName) {
        this.mallGoodsName = mallGoodsName;
    }

    public String getMallGoodsEspImg() {
        return mallGoodsEspImg;
    }

    public void setMallGoodsEspImg(String mallGoodsEspImg) {
        this.mallGoodsEspImg = mallGoodsEspImg;
    }

    public double getPerPrice() {
        return perPrice;
    }

    public void setPerPrice(double perPrice) {
        this.perPrice = perPrice;
    }

    public double getOriPrice() {
        return oriPrice;
    }

    public void setOriPrice(double oriPrice) {
        this.oriPrice = oriPrice;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public List<String> getBrowseUser() {
        return browseUser;
    }

    /**
     * Stores the given list reference as is; a null argument leaves the field null.
     */
    public void setBrowseUser(List<String> browseUser) {
        this.browseUser = browseUser;
    }
}
