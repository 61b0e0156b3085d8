/*
 * Holds a store's index content: two image entries, gift and poster, that share one link shape,
 * and a list of goods categories, each carrying its own goods list. The nested classes are static,
 * so they can be created without an outer instance.
 */
package com.telvario.magic.bean;

import java.util.List;

public class MallStoreIndexBean {

    public GiftBean gift;
    /**
     * poster reuses GiftBean, so both entries carry the same image, jump and video fields.
     */
    public GiftBean poster;

    public List<GoodsBean> goodsCategoryList;

    public static class GiftBean {
        /**
         *  "imageUrl":"图片地址",
         *                 "jumpType":"跳转类型:小程序:baby,h5:web",
         *                 "jumpId":"如果是小程序，APPID",
         *                 "webUrl":"如果是小程序:path,H5:网页地址",
         *                 "videoUrl":"视频播放地址"
         */

        public String imageUrl;
        /**
         * Per the doc comment, jumpType decides how the other fields are read: for a mini-program,
         * jumpId is its app id and webUrl its path; for H5, webUrl is the page address.
         */
        public String jumpType;
        public String jumpId;
        public String webUrl;
        public String videoUrl;

    }

    public static class GoodsBean {
        /**
         * id : 类目id
         * name : 类目名称
         * sort : 排序
         * grade : 展示规则
         * adImage : 广告图
         * adType : 广告类型
         * adValue : 广告值
         * list : [{"sellType":"流水，散装，零售，批发","beansPrice":"商品图片完整路径","mallGoodsName":"金钟花奖杯","buyType":"支付方式 0 人民币支付 1 豆类支付","mallGoodsId":"商品id","oriPrice":"原始价格","bigCategory":"分类","smallCategory":"null","mallGoodsEspImg":"宣传图片","perPrice":"每份价格","mallGoodsDes":"奖杯","strategyPrice":"95","chantId":"123456","beginTime":"秒杀开始时间","endTime":"秒杀结束时间","mallGoodsBalance":"商品余额","mallGoodsAmount":"商品总数","goodsSoldAmount":"商品销量","videoUrl":"商品图片地址","recomLevel":"-1"}]
         */

        public String id;
        public String name;
        /**
         * sort and grade are ints, unlike most numeric fields in these beans, so unset values read
         * as 0.
         */
        public int sort;
        public int grade;
        public List<MallHomeData.GoodsResDTOListBean> list;

    }




}
