/*
 * Holds one page of discussion threads: the thread entries plus a page count and the current page
 * number, all serializable. Each ItemThreadListBean carries content, media and picture data,
 * author fields, read and like counters, and like state, all reached through getter and setter
 * pairs. No method here keeps related values consistent with each other, such as the like flag,
 * the like status and the like count.
 */
package com.telvario.play.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure; adding or
 * renaming fields makes older serialized pages unreadable.
 */
public class TreadListBean implements Serializable {

    /**
     * Null until set. The getter returns this same list object and the setter stores the caller's
     * reference, so edits on either side show up here.
     */
    private List<ItemThreadListBean> itemThreadList;
    /**
     * Both paging ints default to 0 when never set.
     */
    private int pageCount;
    private int pageNum;

    public List<ItemThreadListBean> getItemThreadList() {
        return itemThreadList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setItemThreadList(List<ItemThreadListBean> itemThreadList) {
        this.itemThreadList = itemThreadList;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Static nested, so entries can be created and serialized without an outer TreadListBean. The
     * pictures field is declared as List, which is not itself Serializable, so the object stored
     * there at runtime must be a serializable list such as ArrayList, or serialization fails.
     */
    public static class ItemThreadListBean implements Serializable {
        private String content;
        private String createTime;
        private int isVip;
        /**
         * Because the field is named isLike, its accessors are isLike() and setLike(boolean).
         */
        private boolean isLike;
        private int likeStatus;
        /**
         * Neither setLike nor setLikeStatus changes this count, so a caller that toggles a like
         * has to adjust it separately.
         */
        private int likes;
        private int mediaType;
        private List<String> pictures;
        private int programTopicId;
        private int readCount;
        private int status;
        private int threadId;
        private String title;
        private String updateTime;
        private String userIcon;
        private String userId;
        private String userName;
        private String videoCover;
        private String videoId;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIsVip() {
            return isVip;
        }

        public int getLikeStatus() {
            return likeStatus;
        }

        public int getLikes() {
            return likes;
        }

        public int getMediaType() {
            return mediaType;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public int getProgramTopicId() {
            return programTopicId;
        }

        public int getReadCount() {
            return readCount;
        }

        public int getStatus() {
            return status;
        }

        public int getThreadId() {
            return threadId;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public String getVideoId() {
            return videoId;
        }

        public boolean isLike() {
            return isLike;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        /**
         * Assigns without "this." because the parameter name "like" differs from the field name
         * isLike.
         */
        public void setLike(boolean like) {
            isLike = like;
        }

        public void setLikeStatus(int likeStatus) {
            this.likeStatus = likeStatus;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }

        public void setProgramTopicId(int programTopicId) {
            this.programTopicId = programTopicId;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setThreadId(int threadId) {
            this.threadId = threadId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }
    }
}
