/*
 * Holds one course order with prices, institution contact, write-off and trade status, and maps
 * the two status codes to display labels.
 */
package com.telvario.magic.art.entity;

public class OrderBean {

    public String id;
    public String userId;
    public String createTime;
    public String orderAmount;
    public String cousreTitle;
    public String courseCover;
    public String courseId;
    public String orgId;
    public String payWay;
    public String writeOffCode;
    public String writeOffTime;
    public String writeOffUser;
    public String orgLogo;
    public String orgName;
    public String originPrice;
    public String price;
    public String orgContactTel;
    public String perLessonTime;
    public String classLocation;
    public String courseLabel;
    public String markClassHours;
    public String offlineTime;
    public String consigneePhone;
    public String clientType;
    public String teacherName;
    public String hasComment;
    public int commentLevel;
    public boolean hasConsultant;  // 是否存在机构顾问
    public int writeOffStatus; //是否核销  0 未核销 1 已核销

    public int showRefund; // 0 不展示   1 展示 是否能展示退款

    public int tradeStatus;

    // 经纬度
    public double addrLat;
    /**
     * Together with addrLat, missing coordinates read as 0.0 because both are primitive doubles.
     */
    public double addrLng;

    /**
     * Maps tradeStatus 1 to 5 to these labels: refund requested, unused, not reviewed, reviewed,
     * refunded; 0 or any other code gives an empty string.
     */
    public String getTradeStatusStr() {
        if (tradeStatus == 1) {
            return "已申请退款";
        } else if (tradeStatus == 2) {
            return "未使用";
        } else if (tradeStatus == 3) {
            return "未评价";
        } else if (tradeStatus == 4) {
            return "已评价";
        } else if (tradeStatus == 5) {
            return "已退款";
        } else {
            return "";
        }
    }

    /**
     * Maps 0 to unused and 1 to used, so writeOffStatus 0 and tradeStatus 2 show the same label;
     * other values, such as 2, give an empty string.
     */
    public String getWriteOffStr() {
        if (0 == writeOffStatus) {
            return "未使用";
        } else if (1 == writeOffStatus) {
            return "已使用";
        } else {
            return "";
        }
    }

}
