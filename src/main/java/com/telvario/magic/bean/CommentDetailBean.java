package com.telvario.magic.bean;

/**
 * Goods, review and reviewer fields sit in one flat object. Unset Strings stay null and unset ints
 * stay 0.
 */
public class CommentDetailBean {

//    	商品展示
//0	mallGoodsImgurl	商品缩略图
//1	mallGoodsName	商品名称
//2	mallGoodsDes	商品描述
//3	skuKeys	商品skukeys
//4	mallGoodsOriPrice	商品原价
//5	mallGoodsRealPrice	商品实际价格
//6	mallGoodsBuyNum	购买数量
//	评论详情
//1	estimateType	评价类型（样例0，文字1，图片2，视频3）
//2	estimateDes	评价文本（带图片或者视频的评论，此字段为空）
//3	estimateImg	评价图片含视频（（图片url1,(视频url：）图片url2，....）“中间用英文逗号隔开”）
//4	estimateLevel	评价等级（1,2,3,4,5）
//5	createTime	评论时间
//6	estimaNum	回复数
//7	likes	点赞数
//8	browse	浏览数
//	评论人信息
//1	userId	评论人id
//2	userName	评论人名称
//3	userIcon	评论人头像
//4	babyName	宝贝昵称

    // 商品展示
    public String mallGoodsImgurl;       // 商品缩略图
    public String mallGoodsName;         // 商品名称
    public String mallGoodsDes;      //商品描述
    public String skuKeys;       //购买商品的规格
    public String mallGoodsOriPrice;     //商品原价
    public String mallGoodsRealPrice;      //商品实际价格
    public String mallGoodsBuyNum;       //购买数量
    public String mallGoodsId;
    public String mallGoodsSkuKeys;

    //	评论详情
    public int estimateType;       //评价类型（样例0，文字1，图片2，视频3）
    public String estimateDes;      //评价文本（带图片或者视频的评论，此字段为空）
    /**
     * Split on an ASCII comma to get the separate image or video URLs. An empty string splits into
     * one empty entry.
     */
    public String estimateImg;      //评价图片含视频（（图片url1,(视频url：）图片url2，....）“中间用英文逗号隔开”）
    public int estimateLevel;     //评价等级（1,2,3,4,5）
    public String createTime;       //评论时间
    /**
     * estimaNum and likes are ints while browse stays text, so the counts must be read in
     * different ways.
     */
    public int estimaNum;       //回复数
    public int likes;        //点赞数
    public String browse;       //浏览数

    // 评论人信息
    public String userId;       //评论人id
    public String userName;      //评论人名称
    public String userIcon;      //评论人头像
    public String babyName;       //宝贝昵称

    public String estimateId;
    public String resourceId;
    public String resourceCover;
    /**
     * isLike is an int flag, and this class does not define its values.
     */
    public int isLike;//是否喜欢

    public String resourceUrl;
}
