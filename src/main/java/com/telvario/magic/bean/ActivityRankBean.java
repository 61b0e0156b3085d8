/*
 * One page of ranking results: paging counts plus a list of ListBean rows, each holding a user's
 * identity, thumbs, rank and sign count as public fields.
 */
package com.telvario.magic.bean;

import java.util.List;

/**
 * @description: 排行
 */

public class ActivityRankBean {

    public int pageCount;
    public int pageNum;
    public int totalCount;
    public List<ListBean> list;

    public static class ListBean {

        public String userId;
        public String userName;
        public String userIcon;
        public int thumbs;
        public int rank;
        public int signCounts;
    }
}
