package com.telvario.magic.bean;

import java.io.Serializable;

/**
 * duration, itemId and skipType are Strings even though the sample values above are numeric, so
 * parse them before doing arithmetic.
 */
public class SearchVideoBean implements Serializable {

    /**
     * alyId :
     * alyUrl :
     * createTime :
     * descript :
     * duration : 2693
     * episode :
     * itemId : 1328073506
     * markSort :
     * skipType : 0
     * title : 动画舞蹈
     * videoType :
     * year :
     */

    public String alyId;
    public String alyUrl;
    public String createTime;
    public String descript;
    public String duration;
    public String episode;
    public String itemId;
    public String markSort;
    public String skipType;
    public String title;
    /**
     * Starts as "", so it is non-null unless overwritten with null.
     */
    public String videoType = "";
    public String year;
}
