/*
 * Groups one seckill time slot's fields with its goods list seckillRspDTOs; count is a String and
 * the list is null until assigned.
 */
package com.telvario.magic.bean;

import java.util.ArrayList;

/**
 * 秒杀时间
 *
 */
public class SeckillListBean {

    public String id;
    public String name;
    public String endTime;
    public String startTime;
    public String state;
    public String creator;
    public String createTime;
    public String modifyTime;
    public String count;
    public ArrayList<SeckillGoodsBean> seckillRspDTOs;


}
