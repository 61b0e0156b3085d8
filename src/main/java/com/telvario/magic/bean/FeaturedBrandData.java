/*
 * Wraps a list of MallHomeData.MerMallBrandsListBean entries in merMallBrandsList.
 */
package com.telvario.magic.bean;

import java.util.List;

public class FeaturedBrandData {
    public List<MallHomeData.MerMallBrandsListBean> merMallBrandsList;
}
