/*
 * Same shape as StoreCategoryBean, reusing GoodsCategoryBean for the group entries.
 */
package com.telvario.magic.bean;

import java.util.List;

public class StoreGroupBean {


    public Data data;
    public List<MallGoodItemBean> list;

    public class Data {
        public GoodsCategoryBean currentGoodsGroup;
        public List<GoodsCategoryBean> goodsGroupList;
    }
}
