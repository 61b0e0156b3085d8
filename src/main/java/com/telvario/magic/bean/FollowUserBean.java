/*
 * One page of followed users or fans: paging fields, a fans total and a list of ListBean rows,
 * each describing one user with ids, names, icon, VIP and follow state. Fields are private and
 * most have a getter and setter. fansCount, and followStatus and funsCount in ListBean, have
 * getters but no setters, so they read 0 unless written by other means.
 */
package com.telvario.magic.bean;

import java.util.List;

public class FollowUserBean {

    /**
     * list : [{"babyName":"宝宝","followNum":0,"forceStatu":"notForce","icon":"","isVip":"isVip","userId":"100000000000000001","userName":"demo_user","followStatus":0,"followId":"556980945920004096"}]
     * fansCount : 0
     * pageSize : 10
     * size : 1
     * pageNum : 1
     */

    private int fansCount;
    private int pageSize;
    private int size;
    private int pageNum;
    /**
     * Null until setList is called; the setter keeps the caller's list reference rather than a
     * copy.
     */
    private List<ListBean> list;

    public int getFansCount() {
        return fansCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getSize() {
        return size;
    }

    public int getPageNum() {
        return pageNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested type for one user row, so it can be built without an outer FollowUserBean.
     */
    public static class ListBean {
        /**
         * babyName : 宝宝
         * followNum : 0
         * forceStatu : notForce
         * icon :
         * isVip : isVip
         * userId : 100000000000000001
         * userName : demo_user
         * followStatus : 0
         * followId : 556980945920004096
         */

        private String babyName;
        private int followNum;
        /**
         * forceStatu and isVip are strings, not booleans, so their states are carried as text
         * rather than as true or false.
         */
        private String forceStatu;
        private String icon;
        private String isVip;
        private String userId;
        private String userName;
        /**
         * An int with a getter but no setter, so it stays 0 unless written some other way.
         */
        private int followStatus;
        private String followId;
        /**
         * Kept apart from followNum; nothing in this class links the two counts.
         */
        private int funsCount;

        public String getBabyName() {
            return babyName;
        }

        public int getFollowNum() {
            return followNum;
        }

        public String getForceStatu() {
            return forceStatu;
        }

        public String getIcon() {
            return icon;
        }

        public String getIsVip() {
            return isVip;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getFollowStatus() {
            return followStatus;
        }

        public String getFollowId() {
            return followId;
        }

        public int getFunsCount() {
            return funsCount;
        }

        public void setBabyName(String babyName) {
            this.babyName = babyName;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

        public void setForceStatu(String forceStatu) {
            this.forceStatu = forceStatu;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIsVip(String isVip) {
            this.isVip = isVip;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setFollowId(String followId) {
            this.followId = followId;
        }
    }
}
