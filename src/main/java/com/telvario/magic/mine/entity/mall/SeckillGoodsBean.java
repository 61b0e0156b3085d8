/*
 * Holds one seckill goods entry as public fields, with prices, counts and times all kept as text,
 * plus a list of cut records. It has no logic and, unlike CouponBean, does not implement
 * Serializable.
 */
package com.telvario.magic.mine.entity.mall;

import java.util.ArrayList;

public class SeckillGoodsBean {

    public String goodsId;

    public String lowPrice;
    public String name;
    public String stockNum;
    public String modifyTime;
    public String limitNum;
    public String remAmt;
    public String cutNum;
    public String totalNum;
    public String tag;
    public String perPrice;
    public String oriPrice;
    public String endTime;
    public String startTime;
    public String activityId;
    public String creator;
    public String cutAmted;
    public String saleNum;
    public String hascut;
    public String merSpeckillId;
    public String createTime;
    public String state;
    public String seckillId;
    public String type;
    public String cutcount;
    public String sort;
    public String seckillPrice;
    public String seckillImg;

    /**
     * Typed as ArrayList rather than List and left null until assigned.
     */
    public ArrayList<CutRecordVOListBean> cutRecordVOList;

    public static class CutRecordVOListBean {
        public String cutUserId;
        public String cutAmt;
        public String phone;
        public String usericon;
    }

    public String spikeProgress;

}
