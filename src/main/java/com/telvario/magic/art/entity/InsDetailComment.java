/*
 * Holds one institution comment's author, text, rating, counters and reply data.
 */
package com.telvario.magic.art.entity;

public class InsDetailComment {

    public Integer commentId;
    public String orgId;
    public String userName;
    public String userId;
    public String userIcon;
    public String commentContent;
    /**
     * Typed as Object, so callers must check its runtime type before use.
     */
    public Object commentImg;
    public Integer commentLevel;
    public String commentStatus;
    public String isTop;
    public Object topTime;
    public Integer browse;
    /**
     * Boxed Integer counts are null when unset, so unboxing them can throw.
     */
    public Integer likes;
    public Object replyId;
    public Object replyAuthor;
    public Object replyContent;
    public String delFlag;
    public String createTime;
    public String modifyTime;
    public Integer commentType;
    public Integer courseId;
    public Object resourceId;
    public Object resourceCover;
    public Object resourceUrl;
}
