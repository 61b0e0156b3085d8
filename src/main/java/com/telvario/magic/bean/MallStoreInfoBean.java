package com.telvario.magic.bean;

import java.util.List;

public class MallStoreInfoBean {


    /**
     * searchInfo : {"title":"标题","searchItems":["金钟花铜像"]}
     * shopInfo : {"tabText":"哈哈","isV":"虚拟商家标志 1:是 0:否","vLevel":"0","vLogo":"商家logo","vName":"商家名称","followCount":"关注总数","followed":"是否已关注","logoUrl":"商家logo","chantId":"商家id","shopName":"新店铺","shopDes":"描述","serviceNumber":"客服微信号"}
     */

    public SearchInfoBean searchInfo;
    public ShopInfoBean shopInfo;


    public static class SearchInfoBean {
        /**
         * title : 标题
         * searchItems : ["金钟花铜像"]
         */

        public String title;
        public List<String> searchItems;
    }

    public static class ShopInfoBean {
        /**
         * tabText : 哈哈
         * isV : 虚拟商家标志 1:是 0:否
         * vLevel : 0
         * vLogo : 商家logo
         * vName : 商家名称
         * followCount : 关注总数
         * followed : 是否已关注
         * logoUrl : 商家logo
         * chantId : 商家id
         * shopName : 新店铺
         * shopDes : 描述
         * serviceNumber : 客服微信号
         * signUrl : 招牌图片
         */

        public String tabText;
        /**
         * A missing isV or vLevel reads as 0, the same as "not virtual" and level 0.
         */
        public int isV;
        public int vLevel;
        public String vLogo;
        public String vName;
        /**
         * followCount and followed are text. Parse the count before adding to it.
         */
        public String followCount;
        public String followed;
        public String logoUrl;
        public String chantId;
        public String shopName;
        public String shopDes;
        public String serviceNumber;
        public String signUrl;
    }
}
