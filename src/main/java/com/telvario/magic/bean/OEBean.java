/*
 * Public-field record for one knowledge item; prices, counts and needPay are kept as text, so
 * callers parse them, while alreadyBuy is a real boolean defaulting to false.
 */
package com.telvario.magic.bean;

public class OEBean {

    public String id;
    public String playNum;
    public String knowledgeId;
    public String knowledgeName;
    public String grade;
    public String subject;
    public String needPay;
    public String merGoodsOfKnowledge; // 商品id
    public String salesPrice;// 分销价
    public String lessonHour;
    public boolean alreadyBuy;
    public String press;// 出版社
    public String salesProm;
    public String knowledgeType;
    public String knowledgeSets;
    public String knowledgeDetail;
    public String url;
    public String jsonString;
}
