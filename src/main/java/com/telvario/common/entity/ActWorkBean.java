package com.telvario.common.entity;

//活动作品列表数据
public class ActWorkBean {
    public String resourceUrl;//视频链接
    public String resourceId;//资源id
    /**
     * Independent of worksId below; setting one leaves the other unchanged.
     */
    public String workId;//作品id
    public String worksId;//作品id
    public String actId;//活动id
    public int likes;//点赞数量
    public String userIcon;//用户头像
    public String userName;//用户名
    public String content;//说点什么
    public String title;//活动标题
    public String watermarkIcon;//水印图片
    public String watermarkName;//水印名称
    public int watermarkType;//水印类型
}
