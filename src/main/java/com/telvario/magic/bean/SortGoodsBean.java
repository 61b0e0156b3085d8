/*
 * Holds an image URL and a goods name preset to fixed text.
 */
package com.telvario.magic.bean;

public class SortGoodsBean {

    public String goodsImageUrl;
    public String goodsName="麦咭智能儿童机器人";
}
