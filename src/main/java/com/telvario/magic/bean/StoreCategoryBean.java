/*
 * Pairs category data with a goods list; Data is an inner class needing an enclosing instance.
 */
package com.telvario.magic.bean;

import java.util.List;

public class StoreCategoryBean {

    public Data data;
    public List<MallGoodItemBean> list;

    public class Data {

        public GoodsCategoryBean currentGoodsCategory;
        public List<GoodsCategoryBean> goodsCategoryList;

    }
}
