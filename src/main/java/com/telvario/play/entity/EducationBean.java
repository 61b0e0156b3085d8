/*
 * Models an education item: ids, cover, pricing through a nested goods object, play and social
 * counters, and purchase and collect flags. Most fields can only be read here, because the class
 * offers setters for just four of them: purchase state, collect count, collect status and
 * knowledge type. The nested GoodsKnowledge is read-only in the same way and is reached through
 * getMerGoodsOfKnowledge.
 */
package com.telvario.play.entity;

/**
 * @描述：教育版播放信息
 */

public class EducationBean {

    private String alyId;
    private int collectCount;
    private String bundleId;
    private String coverUrl;
    private String freeScope;
    private String goodsId;

    private String itemId;
    private String knowledgeId;
    private String knowledgeName;
    private int knowledgeType;
    /**
     * Has no setter, so it stays null unless it is filled from outside this class's methods; check
     * it before reading a price from it.
     */
    private GoodsKnowledge merGoodsOfKnowledge;     //知识商品对象

    private int playNum;
    private String knowledgeDetail;

    private String merId;
    /**
     * Int flag rather than boolean; the class gives it no meaning and no setter changes it.
     */
    private int needPay;
    private String upcommingProgramId;
    private int upcommingStatus;
    private int upcommingShowStatus;
    private int followStatus;
    private int followNum;
    private int commentCount;
    private int shareCount;
    private int score;
    private boolean alreadyBuy;
    private boolean knowledgeCollectStatus;
    /**
     * The only public field here, read and written directly instead of through an accessor.
     */
    public String mgtvVideoId;

    public String getAlyId() {
        return alyId;
    }

    public String getBundleId() {
        return bundleId;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public String getFreeScope() {
        return freeScope;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getKnowledgeDetail() {
        return knowledgeDetail;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public int getKnowledgeType() {
        return knowledgeType;
    }

    public GoodsKnowledge getMerGoodsOfKnowledge() {
        return merGoodsOfKnowledge;
    }

    public String getMerId() {
        return merId;
    }

    public int getNeedPay() {
        return needPay;
    }

    public int getPlayNum() {
        return playNum;
    }

    public int getScore() {
        return score;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getUpcommingProgramId() {
        return upcommingProgramId;
    }

    public int getUpcommingShowStatus() {
        return upcommingShowStatus;
    }

    public int getUpcommingStatus() {
        return upcommingStatus;
    }

    public boolean isAlreadyBuy() {
        return alreadyBuy;
    }

    public boolean isKnowledgeCollectStatus() {
        return knowledgeCollectStatus;
    }

    /**
     * Overwrites the value without validation, as the other three setters also do; for example,
     * setCollectCount(-1) is stored as given.
     */
    public void setAlreadyBuy(boolean alreadyBuy) {
        this.alreadyBuy = alreadyBuy;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setKnowledgeCollectStatus(boolean knowledgeCollectStatus) {
        this.knowledgeCollectStatus = knowledgeCollectStatus;
    }

    public void setKnowledgeType(int knowledgeType) {
        this.knowledgeType = knowledgeType;
    }

    /**
     * Non-static inner class: each instance holds a hidden reference to an enclosing
     * EducationBean, so creating one outside this class needs an outer instance. It exposes
     * getters only.
     */
    public class GoodsKnowledge {
        private String id;
        private String merId;
        private float salesPrice;
        private String salesProm;
        private String type;

        public String getId() {
            return id;
        }

        public String getMerId() {
            return merId;
        }

        public float getSalesPrice() {
            return salesPrice;
        }

        public String getSalesProm() {
            return salesProm;
        }

        public String getType() {
            return type;
        }
    }
}
