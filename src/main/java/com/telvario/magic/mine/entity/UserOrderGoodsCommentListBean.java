/*
 * Holds one page of order items for the comment list: a page count plus a list of nested entries,
 * each carrying order, item and goods fields as Strings. The accessors only read or write the
 * fields.
 */
package com.telvario.magic.mine.entity;

import java.util.List;

public class UserOrderGoodsCommentListBean {
    /**
     * pageCount : 0
     * selectUserEstimaInfo : [{"mallGoodsDes":"商品描述","mallGoodsId":"100","mallGoodsImgurl":"","mallGoodsName":"商品","mallOrderId":"20200520163710958A41","orderGoodsId":"20200520163711735COaS"}]
     */

    private int pageCount;

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Returns the stored list itself, or null if setSelectUserEstimaInfo never ran, so callers
     * that iterate it need a null check.
     */
    public List<SelectUserEstimaInfoBean> getSelectUserEstimaInfo() {
        return selectUserEstimaInfo;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setSelectUserEstimaInfo(List<SelectUserEstimaInfoBean> selectUserEstimaInfo) {
        this.selectUserEstimaInfo = selectUserEstimaInfo;
    }

    /**
     * Declared after the accessors that use it; declaration order does not matter for Java fields.
     */
    private List<SelectUserEstimaInfoBean> selectUserEstimaInfo;

    /**
     * Static, so entries are built without an outer UserOrderGoodsCommentListBean; each instance
     * stands for one row of selectUserEstimaInfo.
     */
    public static class SelectUserEstimaInfoBean {
        /**
         * chantId :
         * mallGoodsDes : 商品描述
         * mallGoodsId : 100
         * mallGoodsImgurl : {"mageea":{"mageea":"mageea"}}
         * mallGoodsName : 商品
         * mallOrderId : 20200520163710958A41
         * orderGoodsId : 20200520163711735COaS
         */

        private String chantId;
        private String mallGoodsDes;
        private String mallGoodsId;
        /**
         * Held as a plain String; this class does no URL or JSON parsing, so any structure inside
         * it is left to callers.
         */
        private String mallGoodsImgurl;
        private String mallGoodsName;
        /**
         * The ids are Strings, so values containing letters, like the sample order ids, and any
         * leading zeros pass through unchanged.
         */
        private String mallOrderId;
        private String orderGoodsId;

        public String getChantId() {
            return chantId;
        }

        public String getMallGoodsDes() {
            return mallGoodsDes;
        }

        public String getMallGoodsId() {
            return mallGoodsId;
        }

        public String getMallGoodsImgurl() {
            return mallGoodsImgurl;
        }

        public String getMallGoodsName() {
            return mallGoodsName;
        }

        public String getMallOrderId() {
            return mallOrderId;
        }

        public String getOrderGoodsId() {
            return orderGoodsId;
        }

        public void setChantId(String chantId) {
            this.chantId = chantId;
        }

        public void setMallGoodsDes(String mallGoodsDes) {
            this.mallGoodsDes = mallGoodsDes;
        }

        public void setMallGoodsId(String mallGoodsId) {
            this.mallGoodsId = mallGoodsId;
        }

        public void setMallGoodsImgurl(String mallGoodsImgurl) {
            this.mallGoodsImgurl = mallGoodsImgurl;
        }

        public void setMallGoodsName(String mallGoodsName) {
            this.mallGoodsName = mallGoodsName;
        }

        public void setMallOrderId(String mallOrderId) {
            this.mallOrderId = mallOrderId;
        }

        public void setOrderGoodsId(String orderGoodsId) {
            this.orderGoodsId = orderGoodsId;
        }
    }
}
