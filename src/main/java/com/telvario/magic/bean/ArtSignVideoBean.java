/*
 * One page of sign-in video works for an activity: activity ids, paging counts and a list of
 * ItemBean entries, all readable only through getters. No setters exist, so fields stay null or 0
 * unless filled by reflection. Nothing here checks that pageNum stays within pageCount or that the
 * list size fits totalCount.
 */
package com.telvario.magic.bean;

import java.util.List;

public class ArtSignVideoBean {

    private String actId;
    private String actName;
    private String pgroupId;
    private int pageCount;
    private int pageNum;
    private int totalCount;
    private List<ItemBean> list;

    public String getActId() {
        return actId;
    }

    public String getActName() {
        return actName;
    }

    public String getPgroupId() {
        return pgroupId;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<ItemBean> getList() {
        return list;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing ArtSignVideoBean instance. Each
     * instance holds one work's counts, flags, resource values and user values.
     */
    public class  ItemBean {

        /**
         * comments, followStatus, likeStatus and likes are ints that default to 0.
         */
        private int comments;
        private int followStatus;
        private String id;
        private int likeStatus;
        private int likes;
        private String magId;
        private String resourceId;
        private String resourceUrl;
        private String userIcon;
        private String userName;
        private String worksId;

        public int getComments() {
            return comments;
        }

        public int getFollowStatus() {
            return followStatus;
        }

        public String getId() {
            return id;
        }

        public int getLikeStatus() {
            return likeStatus;
        }

        public int getLikes() {
            return likes;
        }

        public String getMagId() {
            return magId;
        }

        public String getResourceId() {
            return resourceId;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getUserName() {
            return userName;
        }

        public String getWorksId() {
            return worksId;
        }
    }
}
