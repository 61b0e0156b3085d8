/*
 * Describes one VIP product with prices typed as Number and a list of supported platforms, where
 * each platform entry can nest further entries of its own type under channels.
 */
package com.telvario.common.entity;

import java.io.Serializable;
import java.util.List;

public class MJTVVipProductData implements Serializable {
    public int id;
    public String title;
    public String discountTag;
    public Number orgPrice;
    public Number price;
    public String remarks;
    public int  isRenewal;
    public List<MJTVVipSupportedListData> supportedPlatforms;
    public static class MJTVVipSupportedListData implements Serializable {
        public String code;
        public String platformCode;
        public List<MJTVVipSupportedListData> channels;
    }
}
