/*
 * Holds one page of work records, with pageCount, pageSize and pageNum as ints beside the
 * allRecList entries.
 */
package com.telvario.magic.bean;

import java.util.List;

public class StyleWorkBean {

    public int pageCount;
    public int pageSize;
    public int pageNum;
    public List<AllRecListBean> allRecList;

    public static class AllRecListBean {

        public String lablesId;
        /**
         * Fields typed Object accept any value, so readers must check the runtime type before
         * casting.
         */
        public Object actId;
        public Object actName;
        public Object actUserId;
        /**
         * The int counters and isVip default to 0 when unset.
         */
        public int forwards;
        public int comments;
        public int likes;
        public String id;
        public String worksId;
        public String userId;
        public String resourceId;
        public String resourceUrl;
        public String describe;
        public String userName;
        public Object baseScore;
        public Object recommendScore;
        public Object totalScore;
        public Object manualRec;
        public Object hot;
        public Object pgroupName;
        public String userIcon;
        public int isVip;
        public String createTime;
        public String modifyTime;
    }
}
