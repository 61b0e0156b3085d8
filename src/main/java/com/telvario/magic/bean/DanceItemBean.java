package com.telvario.magic.bean;

import java.util.List;

/**
 * The field groups below cover different card kinds. Fields a payload lacks stay null, or 0 for
 * ints.
 */
public class DanceItemBean {
    /*
	coverUrl	视频封面
	customImgResid	自定义图片资源ID
	customImgUrl	自定义图片资源（一般为封面）
	videoType	视频类型
	videoId	视频资源ID（需要什么ID，可从videoType类型中知道，parvideo前为*的即可）
	descript	视频作品描述（主评论文本）
	babyName	用户昵称
	userIcon	用户头像
	likes	点赞数
	*/


    public String coverUrl;//视频封面
    public String customImgResid;//自定义图片资源ID
    public String customImgUrl;//自定义图片资源（一般为封面）
    public String videoType;//视频类型
    public String videoId;//视频资源ID（需要什么ID，可从videoType类型中知道，parvideo前为*的即可）
    public String descript;//视频作品描述（主评论文本）
    public String babyName;//用户昵称
    public String userIcon;//用户头像
    /**
     * likes, top100 and sort are ints, so an absent value reads as 0. playNumber stays text.
     */
    public int likes;//点赞
    public String userId;
    /**
     * Only the value 1 is described. 0 is also the default when the value is absent.
     */
    public int top100;//1:荣登top100



    /*系统跳转*/
    public String imgUrl;//跳转图片
    public String title;//标题

    public String skipCode;//跳转参数
    public String skipName;//跳转参数名称或者跳转参数地址
    public String skipType;

    /*
    推广合伙详情
    */
    public String advertisement;//详情页图片
    public String detailId;//详情页ID

    /*积分宝周边宣传
    backgroundImg	String 背景图片
    blockId	String 位置ID
    applyId	String 报名页ID*/

    public String itemId;//积分宝周边宣传 id 舞力值
    public String blockId;//位置ID
    public String backgroundImg;//背景图片
    public String applyId;//报名页ID

    public String actId;
    public String worksId;
    public String upDate;
    public String downDate;
    public String id;
    public String program;
    public String content;
    public String resourceId;

    public String nickName;
    public String logoImg;
    public String tag;
    public String resUrl;
    public String resId;
    public String playNumber;
    public List<ShowBean> picList;

    /**
     * The end time is raw text, and no parsing happens here.
     */
    public String voteEndTime;//游戏结束时间


    /**
     * ShowBean, InfoBean and AreaBean are non-static inner classes, so each needs an enclosing
     * DanceItemBean to construct.
     */
    public class ShowBean {
        public String id;
        public String itemId;
        public String skipType;
        public String customImgUrl;
    }

    public String titlePic;
    public int sort;
    public String describe;
    public List<InfoBean> actStageInfoList;
    public List<AreaBean> areaList;

    public String jumpPic;//跳转图片
    public String jumpParam;//跳转参数
    public String jumpUrl;//跳转路由

    public class InfoBean {
        public String id;
        public String actId;
        public String phase;
        public String startTime;
        public String endTime;
        public String title;
        public String modifyTime;
        public String createTime;
        public String phaseTime;
    }

    public class AreaBean {
        public String provinceId;
        public String provinceName;
        public String provinceShortName;
        public String sort;
        public String itemId;
        public String skipType;
        public String actId;
        public String id;
    }


    public String cityName;


    public String medalPicture;//勋章
    public String orgName;//组织名称赛事
    public String nationCompetitionTime;//赛事时间年
    /**
     * provinceName and provinceShortName also appear in AreaBean. These top-level copies are
     * separate fields.
     */
    public String provinceName;//省昵称
    public String provinceShortName;//编码
    /*
    {
        "nationCompetitionTime": "" ,全国赛赛事时间， 年
        "provinceName": "" 省昵称
        "provinceShortName": "" 编码
        "medalPicture": "" ,认证勋章图片
        "orgName": "" ，组织或赛事名称
    }
    */

}
