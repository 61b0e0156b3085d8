/*
 * One page of followed programs: paging counters plus a list of ListBean entries, each a program
 * with an id, name, icon address and play count. Every field is private and is reached through a
 * plain getter and setter pair, with no checks.
 */
package com.telvario.magic.bean;

import java.util.List;

public class FollowProgramBean {
    /**
     * list : [{"firstRecommentPlayNum":0,"iconResourceUrl":"","id":"537791991829700608","name":"老师公开课006"}]
     * pageCount : 1
     * pageNum : 1
     */

    private int pageCount;
    private int pageNum;
    /**
     * Null until setList is called. The setter keeps the given reference, so later changes to that
     * list show through getList.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Static nested, so a row can be built without a FollowProgramBean instance.
     */
    public static class ListBean {
        /**
         * firstRecommentPlayNum : 0
         * iconResourceUrl :
         * id : 537791991829700608
         * name : 老师公开课006
         */

        private int firstRecommentPlayNum;
        private String iconResourceUrl;
        private String id;
        private String name;

        public int getFirstRecommentPlayNum() {
            return firstRecommentPlayNum;
        }

        public String getIconResourceUrl() {
            return iconResourceUrl;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setFirstRecommentPlayNum(int firstRecommentPlayNum) {
            this.firstRecommentPlayNum = firstRecommentPlayNum;
        }

        public void setIconResourceUrl(String iconResourceUrl) {
            this.iconResourceUrl = iconResourceUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
