/*
 * Holds shop header data and search panel data in two static nested classes; shopId is an int
 * defaulting to 0 and followed defaults to false.
 */
package com.telvario.magic.bean;

import java.util.List;

public class StoreInfoBean {


    public ShopInfoBean shopInfo;
    public SearchInfoBean searchInfo;


    public static class ShopInfoBean {

        public int shopId;
        public String shopName;
        public String signUrl;
        public String tabText;
        public String shopDes;
        public String logoUrl;
        public boolean followed;

    }

    public static class SearchInfoBean {

        public String title;
        public List<String> searchItems;

    }
}
