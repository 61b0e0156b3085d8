package com.telvario.magic.mine.entity;

/**
 * One page of a fans or follow list (getFansList, getFollowList).
 */
public class FansBean implements java.io.Serializable {
    private int total;
    private java.util.List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public java.util.List<ListBean> getList() {
        return list;
    }

    public void setList(java.util.List<ListBean> list) {
        this.list = list;
    }

    /** One user in the list; followStatus 1 following, 2 followed by, 3 both. */
    public static class ListBean implements java.io.Serializable {
        private String id;
        private String userId;
        private String icon;
        private String babyName;
        private int funsCount;
        private boolean selfStatus;
        private int followStatus;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getBabyName() {
            return babyName;
        }

        public void setBabyName(String babyName) {
            this.babyName = babyName;
        }

        public int getFunsCount() {
            return funsCount;
        }

        public void setFunsCount(int funsCount) {
            this.funsCount = funsCount;
        }

        public boolean isSelfStatus() {
            return selfStatus;
        }

        public void setSelfStatus(boolean selfStatus) {
            this.selfStatus = selfStatus;
        }

        public int getFollowStatus() {
            return followStatus;
        }

        public void setFollowStatus(int followStatus) {
            this.followStatus = followStatus;
        }
    }
}
