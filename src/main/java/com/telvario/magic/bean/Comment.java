package com.telvario.magic.bean;

/**
 "id": "", //评论ID
 "userId": "", //用户ID
 "userName": "", //用户昵称
 "userIcon": "" //用户头像
 "addTime": "", “yyyy-MM-dd HH:mm:ss”
 "likeStatus": 0, //点赞状态(0：未点赞，1：已点赞)
 "replyId": "", //回复ID
 "replyAuthor": "", //回复作者昵称
 "replyContent": "", //回复内容
 */
public class Comment {
    public String id;
    public String userId;
    public String userName;
    public String userIcon;
    public String content;
    public String addTime;
    public String like;
    /**
     * likeStatus is a String, so compare it against "1", not the int 1 shown in the sample above.
     */
    public String likeStatus;

    public String replyId;
    public String replyAuthor;
    public String replyContent;
}
