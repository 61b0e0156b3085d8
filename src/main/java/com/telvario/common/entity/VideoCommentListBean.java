/*
 * Holds the string and int fields of one list entry together with an optional list of BadgeInfo
 * entries. Getters and setters pass values through as given, except getUserWearMedal, which takes
 * the first badge's image and keeps it in a private field for later calls. As a MultiItemEntity it
 * reports a fixed item type to the multi-type adapter that shows these entries.
 */
package com.telvario.common.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class VideoCommentListBean implements Serializable, MultiItemEntity {

    private String addTime;
    private String commentAlyId;
    private String content;
    private int isVip;
    private String replyAuthor;
    private String replyContent;
    private String userIcon;
    private String userId;
    private String userName;
    private String replyId;
    private int type;
    private int replyType;
    private int timeLong;
    private int like;//点赞数
    private int replyTimeLong;
    private int likeStatus;//点赞状态
    private String id;

    private String replyCommentAlyId;
    /**
     * Starts as an empty string rather than null, so getColor returns a non-null value until
     * setColor stores null.
     */
    private String color = "";

    private List<BadgeInfo> userWearMedalList;
    private String localBadgeUrl;

    /**
     * Fills localBadgeUrl on the first call that finds it null and the list non-empty, taking
     * image from element 0; after that the stored value is returned even if setUserWearMedalList
     * later swaps the list. Returns null for a null or empty list, and reads element 0 again on
     * each call while its image stays null.
     */
    public String getUserWearMedal() {
        if (localBadgeUrl == null && userWearMedalList != null && !userWearMedalList.isEmpty()) {
            localBadgeUrl = userWearMedalList.get(0).image;
        }
        return localBadgeUrl;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getCommentAlyId() {
        return commentAlyId;
    }

    public void setCommentAlyId(String commentAlyId) {
        this.commentAlyId = commentAlyId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getReplyAuthor() {
        return replyAuthor;
    }

    public void setReplyAuthor(String replyAuthor) {
        this.replyAuthor = replyAuthor;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public int getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(int timeLong) {
        this.timeLong = timeLong;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getReplyTimeLong() {
        return replyTimeLong;
    }

    public void setReplyTimeLong(int replyTimeLong) {
        this.replyTimeLong = replyTimeLong;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getReplyCommentAlyId() {
        return replyCommentAlyId;
    }

    public void setReplyCommentAlyId(String replyCommentAlyId) {
        this.replyCommentAlyId = replyCommentAlyId;
    }

    /**
     * Stores the list by reference; getUserWearMedal only ever reads element 0 of it.
     */
    public void setUserWearMedalList(List<BadgeInfo> userWearMedalList) {
        this.userWearMedalList = userWearMedalList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    /**
     * Returns 4 for every instance, so an adapter that maps item types to layouts shows each of
     * these entries with the layout registered under 4.
     */
    @Override
    public int getItemType() {
        return 4;
    }

}
