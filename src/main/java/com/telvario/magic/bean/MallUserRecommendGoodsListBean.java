/*
 * Holds one page of recommended mall goods: the paging ints pageCount and pageNum plus a list of
 * ListBean items. Each ListBean carries one product's id, images, prices, category ids, coupon and
 * SKU lists and flags. Every accessor passes its field through except getLabel, which turns the
 * comma-separated mallGoodsLabel into a list of tags.
 */
package com.telvario.magic.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MallUserRecommendGoodsListBean {

    /**
     * Null until setList is called; the getter adds no empty-list default, so loops over it need a
     * null check.
     */
    private List<ListBean> list;
    /**
     * Both paging values default to 0, and nothing here checks that pageNum stays within
     * pageCount.
     */
    private int pageCount;
    private int pageNum;

    public List<ListBean> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public static class ListBean {
        /**
         * An int, unlike the double price fields below, so it cannot hold a fractional amount.
         */
        private int beansPrice;//银币价
        private int bigCategory;//父级服务商id
        private String buyType;//购买类型
        private String categoryName;//商品一级分类的名字
        /**
         * These lists and qualityRspDTO are List<?>, so element types are unknown at compile time
         * and each element's type has to be checked before casting it.
         */
        private List<?> chantCoupons;//服务商优惠券
        private List<?> goodsCoupons;//商品优惠券
        private List<?> goodsSkuList;//SKU商品数据
        /**
         * Exposed through isCoupon() and setCoupon(), so under JavaBeans naming its property is
         * "coupon", not "isCoupon".
         */
        private boolean isCoupon;//商品是否有优惠券
        private String mallGoodsDes;//商品副标题
        private String mallGoodsEspImg;
        private String mallGoodsId;//商品id
        private String mallGoodsLabel;//商品标签，逗号分隔
        private String mallGoodsListImg;//列表图片
        private String mallGoodsName;//商品名称
        private int mallGoodsShowAmount;//商品销量
        private boolean newFlag;//新品标识
        private double oriPrice;//原价
        private double perPrice;//会员价
        private List<?> qualityRspDTO;//质检信息
        private String sellType;//商品模式
        private int smallCategory;//服务商id
        private double strategyPrice;//积分价

        public int getBeansPrice() {
            return beansPrice;
        }

        public int getBigCategory() {
            return bigCategory;
        }

        public String getBuyType() {
            return buyType;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<?> getChantCoupons() {
            return chantCoupons;
        }

        public List<?> getGoodsCoupons() {
            return goodsCoupons;
        }

        public List<?> getGoodsSkuList() {
            return goodsSkuList;
        }

        /**
         * Splits on commas without trimming: "hot,new" gives [hot, new], and "hot, new" gives
         * [hot, " new"]. String.split drops trailing empty pieces, so "a,b," gives [a, b], while
         * ",a" gives ["", a]. A null or empty label yields a new empty ArrayList. The split result
         * comes from Arrays.asList and is fixed-size, so add or remove on it throws
         * UnsupportedOperationException.
         */
        public List<String> getLabel() {
            if (TextUtils.isEmpty(mallGoodsLabel)) return new ArrayList<>();
            return Arrays.asList(mallGoodsLabel.split(","));
        }

        public String getMallGoodsDes() {
            return mallGoodsDes;
        }

        public String getMallGoodsEspImg() {
            return mallGoodsEspImg;
        }

        public String getMallGoodsId() {
            return mallGoodsId;
        }

        /**
         * Raw comma-separated text; getLabel gives the split view of the same value.
         */
        public String getMallGoodsLabel() {
            return mallGoodsLabel;
        }

        public String getMallGoodsListImg() {
            return mallGoodsListImg;
        }

        public String getMallGoodsName() {
            return mallGoodsName;
        }

        public int getMallGoodsShowAmount() {
            return mallGoodsShowAmount;
        }

        public double getOriPrice() {
            return oriPrice;
        }

        public double getPerPrice() {
            return perPrice;
        }

        public List<?> getQualityRspDTO() {
            return qualityRspDTO;
        }

        public String getSellType() {
            return sellType;
        }

        public int getSmallCategory() {
            return smallCategory;
        }

        public double getStrategyPrice() {
            return strategyPrice;
        }

        public boolean isCoupon() {
            return isCoupon;
        }

        public boolean isNewFlag() {
            return newFlag;
        }

        public void setBeansPrice(int beansPrice) {
            this.beansPrice = beansPrice;
        }

        public void setBigCategory(int bigCategory) {
            this.bigCategory = bigCategory;
        }

        public void setBuyType(String buyType) {
            this.buyType = buyType;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setChantCoupons(List<?> chantCoupons) {
            this.chantCoupons = chantCoupons;
        }

        public void setCoupon(boolean coupon) {
            isCoupon = coupon;
        }

        public void setGoodsCoupons(List<?> goodsCoupons) {
            this.goodsCoupons = goodsCoupons;
        }

        public void setGoodsSkuList(List<?> goodsSkuList) {
            this.goodsSkuList = goodsSkuList;
        }

        public void setMallGoodsDes(String mallGoodsDes) {
            this.mallGoodsDes = mallGoodsDes;
        }

        public void setMallGoodsEspImg(String mallGoodsEspImg) {
            this.mallGoodsEspImg = mallGoodsEspImg;
        }

        public void setMallGoodsId(String mallGoodsId) {
            this.mallGoodsId = mallGoodsId;
        }

        public void setMallGoodsLabel(String mallGoodsLabel) {
            this.mallGoodsLabel = mallGoodsLabel;
        }

        public void setMallGoodsListImg(String mallGoodsListImg) {
            this.mallGoodsListImg = mallGoodsListImg;
        }

        public void setMallGoodsName(String mallGoodsName) {
            this.mallGoodsName = mallGoodsName;
        }

        public void setMallGoodsShowAmount(int mallGoodsShowAmount) {
            this.mallGoodsShowAmount = mallGoodsShowAmount;
        }

        public void setNewFlag(boolean newFlag) {
            this.newFlag = newFlag;
        }

        public void setOriPrice(double oriPrice) {
            this.oriPrice = oriPrice;
        }

        public void setPerPrice(double perPrice) {
            this.perPrice = perPrice;
        }

        public void setQualityRspDTO(List<?> qualityRspDTO) {
            this.qualityRspDTO = qualityRspDTO;
        }

        public void setSellType(String sellType) {
            this.sellType = sellType;
        }

        public void setSmallCategory(int smallCategory) {
            this.smallCategory = smallCategory;
        }

        public void setStrategyPrice(double strategyPrice) {
            this.strategyPrice = strategyPrice;
        }
    }
}
