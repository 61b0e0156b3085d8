/*
 * Holds one list of categories behind a getter with no setter; the field stays null until filled,
 * so callers check it before iterating.
 */
package com.telvario.magic.bean;

import java.util.List;

public class MallCategoryListBean {


    /**chantCategoryList : [{"id":"19000","name":"美妆","chantCate":"clothing","type":"the_beauty"}]
     */

    private List<MallCategoryBean> chantCategoryList;

    public List<MallCategoryBean> getChantCategoryList() {
        return chantCategoryList;
    }



}
