package com.telvario.magic.bean;

import java.util.List;

public class CommentReplyBean {

    public List<ReplyInfoBean> estimaInfoList;
    public int pageCount;

    /**
     * Non-static inner class, so creating one needs a CommentReplyBean instance.
     */
    public class ReplyInfoBean {
        public String estimateId;//评价id
        public int estimateLevel; //评价等级：（1,2,3,4,5）
        public String estimateDes;//评价内容
        public String createTime;//评价时间
        public int likes;//点赞数
        public int isLike;// 0：点赞 1：没有点赞
        public String userId;
        public String userName; //用户昵称
        public String userIcon; //用户头像
        public String replyId;//回复Id
        /**
         * Holds the replied author's userId, not a display name.
         */
        public String replyAuthor;//回复作者 userId
        public String replyContent;//回复内容
        public String babyName;//宝贝昵称
        public String parentId;//是否是二级评论是返回被回复的父评论id

        /**
         * Defaults to false, and nothing in this class sets it.
         */
        public boolean isAuthor; // 是否是自己
    }
}
