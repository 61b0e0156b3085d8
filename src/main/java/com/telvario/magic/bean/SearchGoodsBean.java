/*
 * Holds one goods entry: ids, name, description, image, label, buy type, a newFlag int and two
 * double prices. All of them are read-only, with no logic.
 */
package com.telvario.magic.bean;

public class SearchGoodsBean {


    private String buyType;
    private String mallGoodsDes;
    private String mallGoodsEspImg;
    private String mallGoodsId;
    private String mallGoodsLabel;
    private String mallGoodsName;
    private int newFlag;
    /**
     * oriPrice and perPrice are doubles returned exactly as stored; nothing here rounds them,
     * formats them or relates one to the other.
     */
    private double oriPrice;
    private double perPrice;

    public String getBuyType() {
        return buyType;
    }

    public String getMallGoodsDes() {
        return mallGoodsDes;
    }

    public String getMallGoodsEspImg() {
        return mallGoodsEspImg;
    }

    public String getMallGoodsId() {
        return mallGoodsId;
    }

    public String getMallGoodsLabel() {
        return mallGoodsLabel;
    }

    public String getMallGoodsName() {
        return mallGoodsName;
    }

    public int getNewFlag() {
        return newFlag;
    }

    public double getOriPrice() {
        return oriPrice;
    }

    public double getPerPrice() {
        return perPrice;
    }
}
