package com.telvario.magic.bean;

import java.util.List;

/*
{
	"userName": "", 用户名称
	"userIcon": "", 用户图标
	"estimateLevel": 5, 评价等级（1,2,3,4,5）越高越好
	"estimateDes": "", 评论内容
	"createTime": "", 评论时间 2010-01-01  11:11:11
	"goodsStyle": "", 商品款式
	"commentPhotoList": [{
		"type": "", 文件类型（1-图片，2-视频）
		"imageUrl": "" 文件跳转对象url 图片/视频
	}],
	"replyNum": 0, 回复数量
	"thumbNum": 0, 点赞数量
	"browseNum": 0 Integer 浏览数量
}*/

//客户端
public class CommentBean {
    /**
     * estimateLevel and the counts are Strings, so "5" must be parsed before any numeric
     * comparison.
     */
    public String userName;
    public String userIcon;
    public String estimateLevel;
    public String estimateDes;
    public String createTime;
    public String goodsStyle;
    public List<CommentPhotoBean> commentPhotoList;
    public String replyNum;
    public String thumbNum;
    public String browseNum;
}
