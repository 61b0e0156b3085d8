package com.telvario.magic.bean;

import java.util.ArrayList;

public class MallOrderBean {

    /**
     * mallOrderId : 主键ID
     * createTime : 创建时间
     * expressNumber : 快递单号
     * expressCompanyId : 快递公司ID
     * expressCompanyName :
     *
     * goodsList : [{"beansPrice":"商品图片完整路径","buyType":"支付方式 0 人民币支付 1 豆类支付","chantId":"商户id","mallGoodsAmount":"商品单价","mallGoodsBalance":"商品余额","mallGoodsDes":"商品描述","mallGoodsEspImg":"商品主图","mallGoodsId":"商品id","mallGoodsName":"商品名称","oriPrice":"原始价格","perPrice":"每份价格","sellType":"流水，散装，零售，批发","strategyPrice":"节点价格","bigCategory":"一级分类id","smallCategory":"二级分类id"}]
     *
     * payCoupon : 优惠券支付金额 单位(分)
     * payDiscount : 会员折扣支付金额 单位（分）
     * payFrom : 支付渠道 1 微信小程序
     * payTime : 支付时间
     * userAdress : 用户地址
     * payTotalBeans : 福豆支付总价
     * payTotalPrice : 微信支付总价
     * userId : 下单用户ID
     */

    public String mallOrderId;
    public String createTime;
    public String expressNumber;
    public String expressCompanyId;
    public String expressCompanyName;
    /**
     * payCoupon and payDiscount are in fen: "500" means 5.00 yuan off.
     */
    public String payCoupon;
    public String payDiscount;
    public String payFrom;
    public String payTime;
    public String userAdress;
    /**
     * The bean total and the WeChat total are separate text fields, not one sum.
     */
    public String payTotalBeans;
    public String payTotalPrice;
    public String userId;
    public String userName;
    public String userPhone;
    public String orderStatus;
    public ExpressBean expressInfo;
    public String userCoupon;
    public String isEstimate;
    public String delieveTime;
    public String expressCompanyCode;

    public ArrayList<MallGoodItemBean> goodsList;
    /**
     * Not in the payload sample. Starts at 0, the same as any unset int.
     */
    public int goodsCount = 0;


}
