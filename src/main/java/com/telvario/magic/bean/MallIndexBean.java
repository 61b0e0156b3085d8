/*
 * Wraps one list of goods sections, each carrying its own goods list.
 */
package com.telvario.magic.bean;

import java.util.List;

public class MallIndexBean {

    public List<MallGoodsSectionBean> merMallGoodsSectionList;


}
