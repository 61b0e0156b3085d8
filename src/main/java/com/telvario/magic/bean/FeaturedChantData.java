/*
 * Wraps a list of MallHomeData.ChantInfoRspListBean entries in the field named list.
 */
package com.telvario.magic.bean;

import java.util.List;

public class FeaturedChantData {

    public List<MallHomeData.ChantInfoRspListBean> list;
}
