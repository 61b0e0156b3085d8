/*
 * One specification key holding a public list of CategoryItemBean options.
 */
package com.telvario.magic.bean;

import java.util.ArrayList;

public class CategoryBean {

    public String speId;
    public String speKey;
    public ArrayList<CategoryItemBean> optionList;

}
