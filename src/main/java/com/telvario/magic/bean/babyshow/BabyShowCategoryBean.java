/*
 * Holds a two-level grouping: one category name over a list of titled groups, each group holding a
 * list of entries. Every type here exposes only getters, with no setters or logic, so nothing in
 * this code changes a field after it is filled.
 */
package com.telvario.magic.bean.babyshow;

import java.util.List;

public class BabyShowCategoryBean {

    private String categoryName;
    /**
     * Each element is one titled group; like any unset object field, the list is null when nothing
     * was written to it.
     */
    private List<AgentListBean> orgCategories;

    public String getCategoryName() {
        return categoryName;
    }

    public List<AgentListBean> getOrgCategories() {
        return orgCategories;
    }

    /**
     * An inner, non-static class, so each instance belongs to an enclosing category instance;
     * orgList holds the entries listed under its title.
     */
    public class AgentListBean {

        private String title;
        private List<AgentBean> orgList;

        public List<AgentBean> getOrgList() {
            return orgList;
        }

        public String getTitle() {
            return title;
        }

    }

    /**
     * One entry of a group: the times are kept as plain strings and the two statuses as ints, with
     * no parsing or checks here.
     */
    public class AgentBean {

        private String babyName;
        private String categoryId;
        private String cityName;
        private String coverUrl;
        private String createTime;
        private int followStatus;
        private int hotStatus;
        private String modifyTime;
        private String orgCategoryId;
        private String userIcon;
        private String userId;
        private String verifyTime;

        public String getBabyName() {
            return babyName;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getFollowStatus() {
            return followStatus;
        }

        public int getHotStatus() {
            return hotStatus;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getOrgCategoryId() {
            return orgCategoryId;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getUserId() {
            return userId;
        }

        public String getVerifyTime() {
            return verifyTime;
        }


    }


}
