package com.telvario.magic.mine.entity;

import java.util.List;

/**
 * Payload of the mine API (the fields its screens read).
 */
public class FansBean {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public String babyName;
        public int followStatus;
        public int funsCount;
        public String icon;
        public String iconResourceUrl;
        public String id;
        public String name;
        public String userId;
        public boolean selfStatus;

        public String getBabyName() {
            return babyName;
        }

        public int getFollowStatus() {
            return followStatus;
        }

        public int getFunsCount() {
            return funsCount;
        }

        public String getIcon() {
            return icon;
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

        public String getUserId() {
            return userId;
        }

        public boolean isSelfStatus() {
            return selfStatus;
        }
    
        public void setFollowStatus(int followStatus) {
            this.followStatus = followStatus;
        }
    }
}
