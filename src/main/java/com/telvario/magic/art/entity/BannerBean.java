/*
 * Wraps a list of advertisement entries, each carried as a nested object whose fields are all
 * strings, including its dates, sort and index values.
 */
package com.telvario.magic.art.entity;

import java.util.List;

public class BannerBean {

    /**
     * Stays null unless assigned, so callers must check it before iterating.
     */
    public List<BannerItemBean> allAdvList;

    public static class BannerItemBean {

        public String id;
        public String resourceId;
        public String imgUrl;
        public String downDate;
        public String recPosition;
        public String skipType;
        public String extendedField2;
        public String extendedField1;
        public String extendedField4;
        public String itemId;
        public String extendedField3;
        public String positionCode;
        public String skipCode;
        public String advIndex;
        public String skipName;
        public String tag;
        public String createTime;
        public String extendedField5;
        public String modifyTime;
        public String advType;
        public String customImgUrl;
        public String program;
        public String descript;
        public String customImgResid;
        public String upDate;
        public String title;
        /**
         * Held as a string, so comparing it as text puts "10" before "9" unless it is parsed
         * first.
         */
        public String sort;

    }

}
