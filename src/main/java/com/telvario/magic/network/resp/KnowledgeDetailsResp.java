/*
 * Models the detail data for one knowledge item as nested beans: top-level item fields, a lecturer
 * block with its own resource list, a top-level resource list, and a merchant goods block with
 * ids, a type and two int amounts. Every field is private, with a plain getter and setter that
 * store or return it unchanged, so nothing is validated, copied or derived. The nested types are
 * static, so each can be built without an enclosing instance. A new object holds null for
 * references, 0 for ints and false for the boolean until set.
 */
package com.telvario.magic.network.resp;

import network.BaseEntity;

import java.util.List;

public class KnowledgeDetailsResp extends BaseEntity {

    /**
     * A fixed serialization id; if Java serialization applies to this type, it keeps matching
     * streams across field changes.
     */
    private static final long serialVersionUID = -4569237211502790212L;

    /**
     * endTime : string
     * goodsId : string
     * knowledgeColumn : string
     * knowledgeId : string
     * knowledgeName : string
     * knowledgeType : 0
     * lectuerId : string
     * lectuerInfoOfKnowDetailRsp : {"lectuerId":"string","lectuerIntroduce":"string","lectuerName":"string","qualityRspDTOs":[{"id":"string","resId":"string","type":0,"upId":"string","url":"string"}],"workIntroduce":"string"}
     * merId : string
     * qualityRspDTOs : [{"id":"string","resId":"string","type":0,"upId":"string","url":"string"}]
     * startTime : string
     */

    private String endTime;
    /**
     * The sample above gives startTime and endTime as strings, and both stay strings here; this
     * class does no date parsing.
     */
    private String goodsId;
    private String knowledgeColumn;
    /**
     * knowledgeDetail, merGoodsOfKnowledge, alreadyBuy, needPay, takeNum and playNum are not in
     * the key sample above; their accessors sit further down, some after the nested classes.
     */
    private String knowledgeDetail;
    private String knowledgeId;
    private String knowledgeName;
    /**
     * An int type code that is 0 both in the sample and when unset, so an unset value cannot be
     * told apart from a real 0.
     */
    private int knowledgeType;
    /**
     * Kept separately from the lecturer id inside lectuerInfoOfKnowDetailRsp; nothing here keeps
     * the two equal.
     */
    private String lectuerId;
    private LectuerInfoOfKnowDetailRspBean lectuerInfoOfKnowDetailRsp;
    /**
     * Likewise independent of the merId inside merGoodsOfKnowledge.
     */
    private String merId;
    private MerGoodsOfKnowledgeBean merGoodsOfKnowledge;
    /**
     * The element type is the top-level QualityRspDTOsBeanX, not the lecturer's
     * QualityRspDTOsBean, so the two lists are not interchangeable even though both element types
     * carry the same five fields.
     */
    private List<QualityRspDTOsBeanX> qualityRspDTOs;
    private String startTime;
    /**
     * Read through isAlreadyBuy, the JavaBean form for boolean getters.
     */
    private boolean alreadyBuy;
    /**
     * Kept as an int rather than a boolean; the code defines no fixed set of values for it.
     */
    private int needPay;
    private int takeNum;
    private int playNum;

    public String getEndTime() {
        return endTime;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getKnowledgeColumn() {
        return knowledgeColumn;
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

    public String getLectuerId() {
        return lectuerId;
    }

    public LectuerInfoOfKnowDetailRspBean getLectuerInfoOfKnowDetailRsp() {
        return lectuerInfoOfKnowDetailRsp;
    }

    public String getMerId() {
        return merId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object;
     * it is null until set.
     */
    public List<QualityRspDTOsBeanX> getQualityRspDTOs() {
        return qualityRspDTOs;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setKnowledgeColumn(String knowledgeColumn) {
        this.knowledgeColumn = knowledgeColumn;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    public void setKnowledgeType(int knowledgeType) {
        this.knowledgeType = knowledgeType;
    }

    public void setLectuerId(String lectuerId) {
        this.lectuerId = lectuerId;
    }

    public void setLectuerInfoOfKnowDetailRsp(LectuerInfoOfKnowDetailRspBean lectuerInfoOfKnowDetailRsp) {
        this.lectuerInfoOfKnowDetailRsp = lectuerInfoOfKnowDetailRsp;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    /**
     * Stores the given reference as is, so a later change to the caller's list is seen here.
     */
    public void setQualityRspDTOs(List<QualityRspDTOsBeanX> qualityRspDTOs) {
        this.qualityRspDTOs = qualityRspDTOs;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getNeedPay() {
        return needPay;
    }

    public int getPlayNum() {
        return playNum;
    }

    public int getTakeNum() {
        return takeNum;
    }

    public void setNeedPay(int needPay) {
        this.needPay = needPay;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public void setTakeNum(int takeNum) {
        this.takeNum = takeNum;
    }

    public boolean isAlreadyBuy() {
        return alreadyBuy;
    }

    public void setAlreadyBuy(boolean alreadyBuy) {
        this.alreadyBuy = alreadyBuy;
    }

    /**
     * Lecturer block with its own resource list; it is the only nested type whose list uses
     * QualityRspDTOsBean.
     */
    public static class LectuerInfoOfKnowDetailRspBean extends BaseEntity {
        /**
         * lectuerId : string
         * lectuerIntroduce : string
         * lectuerName : string
         * qualityRspDTOs : [{"id":"string","resId":"string","type":0,"upId":"string","url":"string"}]
         * workIntroduce : string
         */

        private String lectuerId;
        private String lectuerIntroduce;
        private String lectuerName;
        private String workIntroduce;
        /**
         * Holds the inner QualityRspDTOsBean type, which, unlike QualityRspDTOsBeanX, does not
         * extend BaseEntity.
         */
        private List<QualityRspDTOsBean> qualityRspDTOs;

        public String getLectuerId() {
            return lectuerId;
        }

        public String getLectuerIntroduce() {
            return lectuerIntroduce;
        }

        public String getLectuerName() {
            return lectuerName;
        }

        public String getWorkIntroduce() {
            return workIntroduce;
        }

        /**
         * The same sharing rule as the outer list applies: the stored reference is returned
         * directly.
         */
        public List<QualityRspDTOsBean> getQualityRspDTOs() {
            return qualityRspDTOs;
        }

        public void setLectuerId(String lectuerId) {
            this.lectuerId = lectuerId;
        }

        public void setLectuerIntroduce(String lectuerIntroduce) {
            this.lectuerIntroduce = lectuerIntroduce;
        }

        public void setLectuerName(String lectuerName) {
            this.lectuerName = lectuerName;
        }

        public void setWorkIntroduce(String workIntroduce) {
            this.workIntroduce = workIntroduce;
        }

        public void setQualityRspDTOs(List<QualityRspDTOsBean> qualityRspDTOs) {
            this.qualityRspDTOs = qualityRspDTOs;
        }

        /**
         * Resource entry for the lecturer list. Its five fields match QualityRspDTOsBeanX, but the
         * two types are unrelated, so converting between them means copying each field.
         */
        public static class QualityRspDTOsBean {
            /**
             * id : string
             * resId : string
             * type : 0
             * upId : string
             * url : string
             */

            private String id;
            private String resId;
            /**
             * An int type code, 0 in the sample and when unset.
             */
            private int type;
            private String upId;
            private String url;

            public String getId() {
                return id;
            }

            public String getResId() {
                return resId;
            }

            public int getType() {
                return type;
            }

            public String getUpId() {
                return upId;
            }

            public String getUrl() {
                return url;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setResId(String resId) {
                this.resId = resId;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUpId(String upId) {
                this.upId = upId;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * Resource entry for the top-level list; it extends BaseEntity, while the lecturer's entry
     * type does not.
     */
    public static class QualityRspDTOsBeanX extends BaseEntity{
        /**
         * id : string
         * resId : string
         * type : 0
         * upId : string
         * url : string
         */

        private String id;
        private String resId;
        private int type;
        private String upId;
        private String url;

        public String getId() {
            return id;
        }

        public String getResId() {
            return resId;
        }

        public int getType() {
            return type;
        }

        public String getUpId() {
            return upId;
        }

        public String getUrl() {
            return url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpId(String upId) {
            this.upId = upId;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * The accessors for knowledgeDetail and merGoodsOfKnowledge belong to the outer class even
     * though they follow the nested types.
     */
    public String getKnowledgeDetail() {
        return knowledgeDetail;
    }

    public void setKnowledgeDetail(String knowledgeDetail) {
        this.knowledgeDetail = knowledgeDetail;
    }

    public MerGoodsOfKnowledgeBean getMerGoodsOfKnowledge() {
        return merGoodsOfKnowledge;
    }

    public void setMerGoodsOfKnowledge(MerGoodsOfKnowledgeBean merGoodsOfKnowledge) {
        this.merGoodsOfKnowledge = merGoodsOfKnowledge;
    }

    /**
     * Merchant goods block; its merId and the outer merId are set separately.
     */
    public static class MerGoodsOfKnowledgeBean extends BaseEntity{
        /**
         * id : string
         * merId : string
         * salesPrice : 0
         * salesProm : 0
         * type : string
         */

        private String id;
        private String merId;
        /**
         * Both amounts are ints, so they hold whole numbers only; the sample shows 0 for each.
         */
        private int salesPrice;
        private int salesProm;
        private String type;

        public String getId() {
            return id;
        }

        public String getMerId() {
            return merId;
        }

        public int getSalesPrice() {
            return salesPrice;
        }

        public int getSalesProm() {
            return salesProm;
        }

        public String getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMerId(String merId) {
            this.merId = merId;
        }

        public void setSalesPrice(int salesPrice) {
            this.salesPrice = salesPrice;
        }

        public void setSalesProm(int salesProm) {
            this.salesProm = salesProm;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
