/*
 * Holds a list of mall goods, each a ListBean with catalogue, price, stock, sharing and media
 * fields plus one local selection flag. ListBean implements Android's Checkable, so a selection UI
 * can mark goods through isChecked, setChecked and toggle; the flag is false until set and no
 * other member reads it. Apart from getLabel, which splits the comma-separated label string anew
 * on each call, every member stores or returns a field as given with no checks.
 */
package com.telvario.common.entity;

import android.text.TextUtils;
import android.widget.Checkable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserMallGoodsListBean {

    /**
     * Stored by reference and null until set, so callers check for null before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Checkable {

        private String afterSaleDes;
        private int beansPrice;
        private int bigCategory;
        private int browtotal;
        private String buyType;
        /**
         * chantCoupons, goodsCoupons, goodsSkuList and qualityRspDTO are typed List<?>, so
         * elements come back as Object and must be checked and cast before use, and the compiler
         * lets nothing but null be added through that type.
         */
        private List<?> chantCoupons;
        private String chantId;
        private List<?> goodsCoupons;
        private List<?> goodsSkuList;
        private String isCoupon;
        private String isMemberDiscount;
        private String mallGoodsDes;
        private String mallGoodsId;
        private int mallGoodsShowAmount;
        private String mallGoodsStatus;
        /**
         * oriPrice, perPrice and strategyPrice are doubles, so arithmetic such as 0.1 + 0.2 yields
         * 0.30000000000000004; round or format before showing or comparing. beansPrice is a
         * separate int and is not derived from them.
         */
        private double oriPrice;
        private double perPrice;
        private List<?> qualityRspDTO;
        private int recomLevel;
        private int smallCategory;
        private double strategyPrice;

        private String mallGoodsDetails;// 图文详情
        private String mallGoodsLabel;// 标签
        private String sellType; // 商品库存卖法

        private int totalsales;// 总购买量
        private String videoUrl;// 视频地址
        private String shareTxt;// 分享文案
        private String mallGoodsName;// 宝贝标题
        private String mallGoodsShareImg;// item图片
        private String mallGoodsEspImg;// espImg
        private int mallGoodsAmount; // 总库存
        /**
         * No rule ties mallGoodsBalance to mallGoodsAmount or mallGoodsShowAmount; a balance
         * larger than the total is stored as given.
         */
        private int mallGoodsBalance; // 剩余库存
        private boolean newFlag;//是否新品(false,否，true，是)
        private int recommendStatus;
        private String shareTitle;


        /**
         * Selection state only: changing it never alters stock, price or any other field.
         */
        private boolean checked; // 选中

        public String getAfterSaleDes() {
            return afterSaleDes;
        }

        public int getBeansPrice() {
            return beansPrice;
        }

        public int getBigCategory() {
            return bigCategory;
        }

        public int getBrowtotal() {
            return browtotal;
        }

        public String getBuyType() {
            return buyType;
        }

        public List<?> getChantCoupons() {
            return chantCoupons;
        }

        public String getChantId() {
            return chantId;
        }

        public List<?> getGoodsCoupons() {
            return goodsCoupons;
        }

        public List<?> getGoodsSkuList() {
            return goodsSkuList;
        }

        public String getIsCoupon() {
            return isCoupon;
        }

        public String getIsMemberDiscount() {
            return isMemberDiscount;
        }

        /**
         * Builds a new list on each call: null or empty mallGoodsLabel gives an empty ArrayList,
         * otherwise the string is split on commas. "hot,new" gives [hot, new]; "a,,b" keeps an
         * empty middle entry; "a,b," gives [a, b] because split drops trailing empty strings; ",,"
         * gives an empty list; spaces are kept, so "a, b" yields " b" as the second entry.
         */
        public List<String> getLabel() {
            if (TextUtils.isEmpty(mallGoodsLabel)) {
                return new ArrayList<>();
            } else {
                // Arrays.asList returns a fixed-size list backed by the split array, so add or
                // remove throws UnsupportedOperationException, while the empty-case ArrayList
                // accepts them; copy the result before modifying it.
                return Arrays.asList(mallGoodsLabel.split(","));
            }
        }

        public int getMallGoodsAmount() {
            return mallGoodsAmount;
        }

        public int getMallGoodsBalance() {
            return mallGoodsBalance;
        }

        public String getMallGoodsDes() {
            return mallGoodsDes;
        }

        public String getMallGoodsDetails() {
            return mallGoodsDetails;
        }

        public String getMallGoodsEspImg() {
            return mallGoodsEspImg;
        }

        public String getMallGoodsId() {
            return mallGoodsId;
        }

        /**
         * Returns the raw comma-joined string; getLabel gives the split form.
         */
        public String getMallGoodsLabel() {
            return mallGoodsLabel;
        }

        public String getMallGoodsName() {
            return mallGoodsName;
        }

        public String getMallGoodsShareImg() {
            return mallGoodsShareImg;
        }

        public int getMallGoodsShowAmount() {
            return mallGoodsShowAmount;
        }

        public String getMallGoodsStatus() {
            return mallGoodsStatus;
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

        public int getRecomLevel() {
            return recomLevel;
        }

        public int getRecommendStatus() {
            return recommendStatus;
        }

        public String getSellType() {
            return sellType;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareTxt() {
            return shareTxt;
        }

        public int getSmallCategory() {
            return smallCategory;
        }

        public double getStrategyPrice() {
            return strategyPrice;
        }

        public int getTotalsales() {
            return totalsales;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        public boolean isNewFlag() {
            return newFlag;
        }

        public void setAfterSaleDes(String afterSaleDes) {
            this.afterSaleDes = afterSaleDes;
        }

        public void setBeansPrice(int beansPrice) {
            this.beansPrice = beansPrice;
        }

        public void setBigCategory(int bigCategory) {
            this.bigCategory = bigCategory;
        }

        public void setBrowtotal(int browtotal) {
            this.browtotal = browtotal;
        }

        public void setBuyType(String buyType) {
            this.buyType = buyType;
        }

        public void setChantCoupons(List<?> chantCoupons) {
            this.chantCoupons = chantCoupons;
        }

        public void setChantId(String chantId) {
            this.chantId = chantId;
        }

        /**
         * Sets the flag outright, whatever its current value, unlike toggle.
         */
        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setGoodsCoupons(List<?> goodsCoupons) {
            this.goodsCoupons = goodsCoupons;
        }

        public void setGoodsSkuList(List<?> goodsSkuList) {
            this.goodsSkuList = goodsSkuList;
        }

        public void setIsCoupon(String isCoupon) {
            this.isCoupon = isCoupon;
        }

        public void setIsMemberDiscount(String isMemberDiscount) {
            this.isMemberDiscount = isMemberDiscount;
        }

        public void setMallGoodsAmount(int mallGoodsAmount) {
            this.mallGoodsAmount = mallGoodsAmount;
        }

        public void setMallGoodsBalance(int mallGoodsBalance) {
            this.mallGoodsBalance = mallGoodsBalance;
        }

        public void setMallGoodsDes(String mallGoodsDes) {
            this.mallGoodsDes = mallGoodsDes;
        }

        public void setMallGoodsDetails(String mallGoodsDetails) {
            this.mallGoodsDetails = mallGoodsDetails;
        }

        public void setMallGoodsEspImg(String mallGoodsEspImg) {
            this.mallGoodsEspImg = mallGoodsEspImg;
        }

        public void setMallGoodsId(String mallGoodsId) {
            this.mallGoodsId = mallGoodsId;
        }

        /**
         * Only later getLabel calls see the new string; lists returned earlier keep their old
         * entries because each call splits afresh.
         */
        public void setMallGoodsLabel(String mallGoodsLabel) {
            this.mallGoodsLabel = mallGoodsLabel;
        }

        public void setMallGoodsName(String mallGoodsName) {
            this.mallGoodsName = mallGoodsName;
        }

        public void setMallGoodsShareImg(String mallGoodsShareImg) {
            this.mallGoodsShareImg = mallGoodsShareImg;
        }

        public void setMallGoodsShowAmount(int mallGoodsShowAmount) {
            this.mallGoodsShowAmount = mallGoodsShowAmount;
        }

        public void setMallGoodsStatus(String mallGoodsStatus) {
            this.mallGoodsStatus = mallGoodsStatus;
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

        public void setRecomLevel(int recomLevel) {
            this.recomLevel = recomLevel;
        }

        public void setRecommendStatus(int recommendStatus) {
            this.recommendStatus = recommendStatus;
        }

        public void setSellType(String sellType) {
            this.sellType = sellType;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public void setShareTxt(String shareTxt) {
            this.shareTxt = shareTxt;
        }

        public void setSmallCategory(int smallCategory) {
            this.smallCategory = smallCategory;
        }

        public void setStrategyPrice(double strategyPrice) {
            this.strategyPrice = strategyPrice;
        }

        public void setTotalsales(int totalsales) {
            this.totalsales = totalsales;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        /**
         * Flips the flag in place: false becomes true and a second call returns it to false. The
         * result depends on the current state, so two handlers toggling the same item cancel each
         * other out.
         */
        @Override
        public void toggle() {
            this.checked = !checked;
        }
    }
}
