/*
 * Wraps one list of goods items that reuse MallHomeData's shared item type.
 */
package com.telvario.magic.bean;

import java.util.List;

public class MallShopWindowBean {


    public List<MallHomeData.GoodsResDTOListBean> list;
}
