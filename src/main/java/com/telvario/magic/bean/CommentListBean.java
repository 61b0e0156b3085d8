package com.telvario.magic.bean;

import java.util.List;

public class CommentListBean {

//    0	estimateType	评价类型（样例0，文字1，图片2，视频3）
//1	estimateDes	评价文本
//2	estimateImg	评价图片含视频（（图片url1,(视频url：）图片url2，....）“中间用英文逗号隔开”）
//3	estimateLevel	评价等级（1,2,3,4,5）
//4	estimateId	评论id
//5	createTime	评论时间
//6	estimaNum	回复数,只能查看子评论
//7	likes	点赞数
//    8	isLike	是否点赞     0：点赞   1：未点赞
//	用户信息展示
//1	userId	评论人id
//2	userName	评论人名称
//3	userIcon	评论人头像
//4	babyName	宝贝昵称
//	商品展示字段
//1	skuKeys	购买商品的规格


    public List<TagBean> generalTagList;
    /**
     * Both lists stay null until assigned, and pageCount is 0 until then.
     */
    public List<EstimaInfoBean> parentEstimaInfoList;


    public int pageCount;


    /**
     * Non-static inner class, so constructing one needs an enclosing CommentListBean.
     */
    public class EstimaInfoBean {
        public int estimateType;
        public String estimateDes;
        public String estimateImg;
        public int estimateLevel;
        public String estimateId;
        public String createTime;
        public int estimaNum;
        public int likes;
        /**
         * Per the table above, 0 means liked and 1 means not liked, which is the reverse of a
         * usual boolean flag.
         */
        public int isLike;
        public String userId;
        public String userName;
        public String userIcon;
        public String babyName;
        public String skuKeys;
        public String resourceId;
        public String resourceUrl;
        public String resourceCover;
        public String browse;
    }

    public class TagBean{
/*
1	name	标签名称
2	type	标签类型 0：全部；1：有图；2：最新；单位:条
3	count	数量*/

        public String name;
        /**
         * type is text, so match "0", "1" or "2" rather than ints.
         */
        public String type;
        public int count;
    }
}
