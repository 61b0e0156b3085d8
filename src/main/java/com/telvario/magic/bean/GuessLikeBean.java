/*
 * Models one guess-you-like block in three levels. The block holds its id, index, name, jump data,
 * more label and a list of ChildrenBean groups. Each group pairs a typeId with a list of
 * BlockItemsBean cards carrying image, title, description, skip and watermark data. Getters return
 * the stored values and setters store them without validation or copying. The watermark fields
 * have getters but no setters here.
 */
package com.telvario.magic.bean;

import java.util.List;

public class GuessLikeBean {
    /**
     * blockId : 89
     * blockIndex : 2
     * blockName : 猜你喜欢
     * jumpParam : cate
     * jumpUrl : other
     * moreLabel :
     * children : [{"blockItems":[{"detailId":"cate","imgUrl":"http://203.0.113.10:8011/images/201911/d6d0efcf90d44e2283866867d38b0232.png","imgUrl2":"","itemDesc":"基础的基础","itemTag":"","itemTitle":"","jumpParam":"","jumpUrl":"","moreLabel":"","officialID":"","programDesc":"不干声稳新盟庆马牧好抽资暗跑。称深非复就部道器们情明持明却算达便现六兵角。","programTitle":"基础的基础","programTitleHead":"古典","skipType":"searchCate","videoId":"","watermarkIcon":"http://203.0.113.10:8011/images/201911/64f502fcc995453497e7c6b8d8956a86.png","watermarkName":"古典","watermarkType":0},{"detailId":"cate","imgUrl":"http://203.0.113.10:8011/images/201911/d6d0efcf90d44e2283866867d38b0232.png","imgUrl2":"","itemDesc":"","itemTag":"","itemTitle":"","jumpParam":"","jumpUrl":"","moreLabel":"","officialID":"","programDesc":"","programTitle":"","programTitleHead":"","skipType":"searchCate","videoId":"","watermarkIcon":"http://203.0.113.10:8011/images/201911/64f502fcc995453497e7c6b8d8956a86.png","watermarkName":"古典","watermarkType":0},{"detailId":"cate","imgUrl":"http://203.0.113.10:8011/images/201911/d6d0efcf90d44e2283866867d38b0232.png","imgUrl2":"","itemDesc":"","itemTag":"","itemTitle":"","jumpParam":"","jumpUrl":"","moreLabel":"","officialID":"","programDesc":"","programTitle":"","programTitleHead":"","skipType":"searchCate","videoId":"","watermarkIcon":"http://203.0.113.10:8011/images/201911/64f502fcc995453497e7c6b8d8956a86.png","watermarkName":"古典","watermarkType":0}],"typeId":0},{"blockItems":[{"detailId":"222","imgUrl":"http://203.0.113.10:8011/images/201911/d6d0efcf90d44e2283866867d38b0232.png","imgUrl2":"","itemDesc":"","itemTag":"","itemTitle":"","jumpParam":"","jumpUrl":"","moreLabel":"","officialID":"","programDesc":"编程高级","programTitle":"基础的基础","programTitleHead":"独家原创","skipType":"searchCate","videoId":"","watermarkIcon":"http://203.0.113.10:8011/images/201911/64f502fcc995453497e7c6b8d8956a86.png","watermarkName":"古典","watermarkType":0},{"detailId":"222","imgUrl":"http://203.0.113.10:8011/images/201911/d6d0efcf90d44e2283866867d38b0232.png","imgUrl2":"","itemDesc":"","itemTag":"","itemTitle":"","jumpParam":"","jumpUrl":"","moreLabel":"","officialID":"","programDesc":"编程高级","programTitle":"基础的基础","programTitleHead":"独家原创","skipType":"searchCate","videoId":"","watermarkIcon":"http://203.0.113.10:8011/images/201911/7eb8006fd3644519a365b8f4351f3fbb.png","watermarkName":"古典","watermarkType":0},{"detailId":"123","imgUrl":"http://203.0.113.10:8011/images/201911/d6d0efcf90d44e2283866867d38b0232.png","imgUrl2":"","itemDesc":"","itemTag":"","itemTitle":"","jumpParam":"","jumpUrl":"","moreLabel":"","officialID":"","programDesc":"基础","programTitle":"语言表达能力提升","programTitleHead":"儿童能力计划","skipType":"searchCate","videoId":"","watermarkIcon":"http://203.0.113.10:8011/images/201911/fac75c643c10401691f6b6b35790d02f.png","watermarkName":"生活","watermarkType":0},{"detailId":"123","imgUrl":"http://203.0.113.10:8011/images/201911/d6d0efcf90d44e2283866867d38b0232.png","imgUrl2":"","itemDesc":"","itemTag":"","itemTitle":"","jumpParam":"","jumpUrl":"","moreLabel":"","officialID":"","programDesc":"基础","programTitle":"语言表达能力提升","programTitleHead":"儿童能力计划","skipType":"searchCate","videoId":"","watermarkIcon":"http://203.0.113.10:8011/images/201911/7eb8006fd3644519a365b8f4351f3fbb.png","watermarkName":"古典","watermarkType":0},{"detailId":"","imgUrl":"http://203.0.113.10:8011/images/201911/d6d0efcf90d44e2283866867d38b0232.png","imgUrl2":"","itemDesc":"","itemTag":"","itemTitle":"","jumpParam":"","jumpUrl":"","moreLabel":"","officialID":"","programDesc":"","programTitle":"","programTitleHead":"","skipType":"searchCate","videoId":"","watermarkIcon":"","watermarkName":"古典","watermarkType":0}],"typeId":0}]
     */

    private int blockId;
    /**
     * blockIndex is a String, not an int, so ordering by it compares text, and "10" sorts before
     * "2".
     */
    private String blockIndex;
    private String blockName;
    private String jumpParam;
    private String jumpUrl;
    /**
     * Typed Object here but String in BlockItemsBean, so the value comes back as Object and needs
     * a cast or String.valueOf before use as text. String.valueOf(null) yields the text "null".
     */
    private Object moreLabel;
    /**
     * Holds whatever list setChildren last stored, which may be null, so check for null before
     * iterating.
     */
    private List<ChildrenBean> children;

    public int getBlockId() {
        return blockId;
    }

    public String getBlockIndex() {
        return blockIndex;
    }

    public String getBlockName() {
        return blockName;
    }

    public String getJumpParam() {
        return jumpParam;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * Returns the stored Object unchanged; no conversion to String takes place.
     */
    public Object getMoreLabel() {
        return moreLabel;
    }

    /**
     * Returns the live list, so a caller that adds or removes groups changes this bean.
     */
    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setBlockId(int blockId) {
        this.blockId = blockId;
    }

    public void setBlockIndex(String blockIndex) {
        this.blockIndex = blockIndex;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public void setJumpParam(String jumpParam) {
        this.jumpParam = jumpParam;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * Accepts any Object, so a number or map stored here comes back unchanged from getMoreLabel.
     */
    public void setMoreLabel(Object moreLabel) {
        this.moreLabel = moreLabel;
    }

    /**
     * Stores the reference, not a copy, so later changes to the caller's list appear here.
     */
    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /**
     * Static nested, so a group can be made without a GuessLikeBean. Each group pairs a typeId
     * with its cards.
     */
    public static class ChildrenBean {
        /**
         * blockItems : [{"detailId":"cate","imgUrl":"http://203.0.113.10:8011/images/201911/d6d0efcf90d44e2283866867d38b0232.png","imgUrl2":"","itemDesc":"基础的基础","itemTag":"","itemTitle":"","jumpParam":"","jumpUrl":"","moreLabel":"","officialID":"","programDesc":"不干声稳新盟庆马牧好抽资暗跑。称深非复就部道器们情明持明却算达便现六兵角。","programTitle":"基础的基础","programTitleHead":"古典","skipType":"searchCate","videoId":"","watermarkIcon":"http://203.0.113.10:8011/images/201911/64f502fcc995453497e7c6b8d8956a86.png","watermarkName":"古典","watermarkType":0},{"detailId":"cate","imgUrl":"http://203.0.113.10:8011/images/201911/d6d0efcf90d44e2283866867d38b0232.png","imgUrl2":"","itemDesc":"","itemTag":"","itemTitle":"","jumpParam":"","jumpUrl":"","moreLabel":"","officialID":"","programDesc":"","programTitle":"","programTitleHead":"","skipType":"searchCate","videoId":"","watermarkIcon":"http://203.0.113.10:8011/images/201911/64f502fcc995453497e7c6b8d8956a86.png","watermarkName":"古典","watermarkType":0},{"detailId":"cate","imgUrl":"http://203.0.113.10:8011/images/201911/d6d0efcf90d44e2283866867d38b0232.png","imgUrl2":"","itemDesc":"","itemTag":"","itemTitle":"","jumpParam":"","jumpUrl":"","moreLabel":"","officialID":"","programDesc":"","programTitle":"","programTitleHead":"","skipType":"searchCate","videoId":"","watermarkIcon":"http://203.0.113.10:8011/images/201911/64f502fcc995453497e7c6b8d8956a86.png","watermarkName":"古典","watermarkType":0}]
         * typeId : 0
         */

        private int typeId;
        /**
         * Null until setBlockItems is called, and returned as the same reference by getBlockItems.
         */
        private List<BlockItemsBean> blockItems;

        /**
         * Returns 0, the int default, when no type was set.
         */
        public int getTypeId() {
            return typeId;
        }

        public List<BlockItemsBean> getBlockItems() {
            return blockItems;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public void setBlockItems(List<BlockItemsBean> blockItems) {
            this.blockItems = blockItems;
        }

        /**
         * Static nested inside ChildrenBean; from outside it is named
         * GuessLikeBean.ChildrenBean.BlockItemsBean.
         */
        public static class BlockItemsBean {
            /**
             * detailId : cate
             * imgUrl : http://203.0.113.10:8011/images/201911/d6d0efcf90d44e2283866867d38b0232.png
             * imgUrl2 :
             * itemDesc : 基础的基础
             * itemTag :
             * itemTitle :
             * jumpParam :
             * jumpUrl :
             * moreLabel :
             * officialID :
             * programDesc : 不干声稳新盟庆马牧好抽资暗跑。称深非复就部道器们情明持明却算达便现六兵角。
             * programTitle : 基础的基础
             * programTitleHead : 古典
             * skipType : searchCate
             * videoId :
             * watermarkIcon : http://203.0.113.10:8011/images/201911/64f502fcc995453497e7c6b8d8956a86.png
             * watermarkName : 古典
             * watermarkType : 0
             */

            private String detailId;
            /**
             * imgUrl and imgUrl2 are independent; nothing here falls back from one to the other
             * when one is empty.
             */
            private String imgUrl;
            private String imgUrl2;
            private String itemDesc;
            private String itemTag;
            private String itemTitle;
            private String jumpParam;
            private String jumpUrl;
            private String moreLabel;
            /**
             * officialID keeps its capital ID spelling in both the field and its accessors, so
             * accessor names must match it exactly.
             */
            private String officialID;
            private String programDesc;
            private String programTitle;
            private String programTitleHead;
            /**
             * skipType is free text; this class enforces no set of allowed values.
             */
            private String skipType;
            private String videoId;
            /**
             * watermarkIcon, watermarkName and watermarkType have getters but no setters, so they
             * stay null or 0 unless written some other way.
             */
            private String watermarkIcon;

            /**
             * Declared apart from the other strings; Java lets watermarkType below be declared
             * after the getter that reads it.
             */
            private String watermarkName;

            public String getWatermarkName() {
                return watermarkName;
            }

            /**
             * Reads watermarkType, which is declared just below and is 0 until assigned.
             */
            public int getWatermarkType() {
                return watermarkType;
            }

            private int watermarkType;

            public String getDetailId() {
                return detailId;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getImgUrl2() {
                return imgUrl2;
            }

            public String getItemDesc() {
                return itemDesc;
            }

            public String getItemTag() {
                return itemTag;
            }

            public String getItemTitle() {
                return itemTitle;
            }

            public String getJumpParam() {
                return jumpParam;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getMoreLabel() {
                return moreLabel;
            }

            public String getOfficialID() {
                return officialID;
            }

            public String getProgramDesc() {
                return programDesc;
            }

            public String getProgramTitle() {
                return programTitle;
            }

            public String getProgramTitleHead() {
                return programTitleHead;
            }

            public String getSkipType() {
                return skipType;
            }

            public String getVideoId() {
                return videoId;
            }

            /**
             * Setters store values unchecked, so an empty string and null stay distinct and
             * callers must handle both.
             */
            public void setDetailId(String detailId) {
                this.detailId = detailId;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setImgUrl2(String imgUrl2) {
                this.imgUrl2 = imgUrl2;
            }

            public void setItemDesc(String itemDesc) {
                this.itemDesc = itemDesc;
            }

            public void setItemTag(String itemTag) {
                this.itemTag = itemTag;
            }

            public void setItemTitle(String itemTitle) {
                this.itemTitle = itemTitle;
            }

            public void setJumpParam(String jumpParam) {
                this.jumpParam = jumpParam;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            /**
             * Takes a String, unlike the outer setMoreLabel, which takes any Object.
             */
            public void setMoreLabel(String moreLabel) {
                this.moreLabel = moreLabel;
            }

            public void setOfficialID(String officialID) {
                this.officialID = officialID;
            }

            public void setProgramDesc(String programDesc) {
                this.programDesc = programDesc;
            }

            public void setProgramTitle(String programTitle) {
                this.programTitle = programTitle;
            }

            public void setProgramTitleHead(String programTitleHead) {
                this.programTitleHead = programTitleHead;
            }

            public void setSkipType(String skipType) {
                this.skipType = skipType;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            /**
             * Getter only; this class has no setWatermarkIcon.
             */
            public String getWatermarkIcon() {
                return watermarkIcon;
            }
        }
    }
}
