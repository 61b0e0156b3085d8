/*
 * Holds one store activity: its description, tag, end-time text and goods list. The items reuse
 * MallHomeData.GoodsResDTOListBean.
 */
package com.telvario.magic.bean;

import java.util.List;

public class MallStoreActivityBean {

    /**
     * activityDesc : 活动描述
     * activityTag : 活动标签
     * totalTime : 活动结束时间
     * list : [{"chantId":"商户id","mallGoodsId":"商品id","mallGoodsName":"商品名称","mallGoodsEspImg":"商品主图","mallGoodsDes":"商品描述","sellType":"流水，散装，零售，批发","mallGoodsAmount":"商品单价","mallGoodsBalance":"商品余额","strategyPrice":"节点价格","perPrice":"每份价格","oriPrice":"原始价格","currentSeckill":{"chantId":"商户id","per_price":"每份价格","mallGoodsId":"商品id","sellLimit":"商家限购数量","isOpen":"是否开启","updateTime":"修改时间","bussinessId":"秒杀商品关联商品ID","id":"秒杀商品ID","beginTime":"秒杀开始时间","sort":"排序","startDate":"开始时间","buyLimit":"用户限购数量","endTime":"秒杀结束时间","deleted":"是否删除","oriPrice":"原始价格","createUser":"创建人","endDate":"结束时间"}}]
     */

    public String activityDesc;
    public String activityTag;
    /**
     * The end time is kept as a String, so any countdown must parse it first.
     */
    public String totalTime;
    /**
     * Because the items share the home-page goods type, fields added there also appear here.
     */
    public List<MallHomeData.GoodsResDTOListBean> list;
}
