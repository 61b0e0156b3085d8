/*
 * Plain data holder for one seckill goods entry, also reused for price-cut items through the extra
 * cut fields and cutRecordVOList. Every price, count and time is a String, so any arithmetic or
 * comparison needs parsing by the caller, and all fields start null until assigned.
 */
package com.telvario.magic.bean;

import java.util.ArrayList;

/**
 * 秒杀消息类
 *
 */
public class SeckillGoodsBean {

    public String activityId;
    public String name;
    public String seckillId;
    public String seckillImg;
    public String tag;
    public String startTime;
    public String endTime;
    public String sort;
    public String state;
    public String creator;
    public String type;
    public String createTime;
    public String modifyTime;
    public String merSpeckillId;
    public String goodsId;
    public String oriPrice;//原价
    public String perPrice;//每人的砍价
    public String saleNum;
    public String stockNum;
    public String limitNum;
    public String totalNum;
    public String seckillPrice;


    public String lowPrice;//砍价专有字段
    public String remAmt;//剩余可砍的价格
    public String hascut;//已经砍了价差
    public String cutNum;//需要被砍的次数
    public String cutAmted;//已经砍过的次数
    public String spikeProgress;//砍价进度
    public String cutcount;//帮砍人数


    /**
     * 砍价专有字段
     */
    public ArrayList<CutRecordVOListBean> cutRecordVOList;


    /**
     * One entry of cutRecordVOList; cutAmt is text like the other amounts.
     */
    public static class CutRecordVOListBean {

        public String usericon;
        public String phone;
        public String cutAmt;
        public String cutUserId;
    }

}
