/*
 * Stores five double counters and a list of nested records, each record holding eight strings and
 * one int. A second nested type holds fourteen string fields on its own, apart from the outer
 * list. Every class here only stores and returns what its setters receive and computes nothing.
 * All three implement Serializable, so a whole instance can go through Java serialization as long
 * as the list it holds is itself a serializable implementation such as ArrayList.
 */
package com.telvario.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No class here declares serialVersionUID, so Java derives one from the class shape; adding,
 * removing or retyping a field changes it, and bytes written before that change then fail to read
 * back with InvalidClassException.
 */
public class UserMessageListBean implements Serializable {

    /**
     * The counters are doubles, so using one as an index or loop bound needs a cast that truncates
     * toward zero, e.g. (int) 2.9 gives 2; all five read 0.0 until their setters run.
     */
    private double curPgNumber;
    private double recordNumber;
    private double recordPgNumber;
    private double totalNumber;
    private double unacknowledgeNumber;
    /**
     * Null until setRecordList runs; getRecordList hands back this same list object, not a copy,
     * so edits made through it show up here. Serializing the bean fails with
     * NotSerializableException if the list implementation is not Serializable.
     */
    private List<RecordListBean> recordList;

    public double getCurPgNumber() {
        return curPgNumber;
    }

    public void setCurPgNumber(double curPgNumber) {
        this.curPgNumber = curPgNumber;
    }

    public double getRecordNumber() {
        return recordNumber;
    }

    public void setRecordNumber(double recordNumber) {
        this.recordNumber = recordNumber;
    }

    public double getRecordPgNumber() {
        return recordPgNumber;
    }

    public void setRecordPgNumber(double recordPgNumber) {
        this.recordPgNumber = recordPgNumber;
    }

    public double getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(double totalNumber) {
        this.totalNumber = totalNumber;
    }

    public double getUnacknowledgeNumber() {
        return unacknowledgeNumber;
    }

    public void setUnacknowledgeNumber(double unacknowledgeNumber) {
        this.unacknowledgeNumber = unacknowledgeNumber;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<RecordListBean> recordList) {
        this.recordList = recordList;
    }

    /**
     * Static nested, so it can be built without an outer instance; every field reads null or 0
     * until its setter runs, and no setter checks its argument.
     */
    public static class RecordListBean implements Serializable {

        private String busType;
        private String content;
        private String id;
        private String messageType;
        private String object;
        /**
         * stats is the only primitive field in this class, so it reads 0 rather than null when
         * never set; any other int passes through unchanged.
         */
        private int stats;
        private String systemDateTime;
        private String title;
        private String userType;
        public String getBusType() {
            return busType;
        }

        public void setBusType(String busType) {
            this.busType = busType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public String getObject() {
            return object;
        }

        public void setObject(String object) {
            this.object = object;
        }

        public int getStats() {
            return stats;
        }

        public void setStats(int stats) {
            this.stats = stats;
        }

        public String getSystemDateTime() {
            return systemDateTime;
        }

        public void setSystemDateTime(String systemDateTime) {
            this.systemDateTime = systemDateTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }
    /**
     * Static nested type with its own Serializable marker; instances stand alone and need no outer
     * UserMessageListBean.
     */
    public static class Comment implements Serializable{

        private String busId;
        private String busSubId;
        private String content;
        /**
         * The five extended fields are declared in alphabetical order (Five, Four, One, Three,
         * Two), so their order here does not follow their numbering; each is a plain string slot
         * with a matching getter and setter.
         */
        private String extendedFieldFive;
        private String extendedFieldFour;
        private String extendedFieldOne;
        private String extendedFieldThree;
        private String extendedFieldTwo;
        private String rightCover;
        private String sourceType;
        private String subContent;
        private String userIcon;
        private String userNick;

        private String busTitle;

        public String getBusTitle() {
            return busTitle;
        }

        public String getBusId() {
            return busId;
        }

        public void setBusId(String busId) {
            this.busId = busId;
        }

        public String getBusSubId() {
            return busSubId;
        }

        public void setBusSubId(String busSubId) {
            this.busSubId = busSubId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getExtendedFieldFive() {
            return extendedFieldFive;
        }

        public void setExtendedFieldFive(String extendedFieldFive) {
            this.extendedFieldFive = extendedFieldFive;
        }

        public String getExtendedFieldFour() {
            return extendedFieldFour;
        }

        public void setExtendedFieldFour(String extendedFieldFour) {
            this.extendedFieldFour = extendedFieldFour;
        }

        public String getExtendedFieldOne() {
            return extendedFieldOne;
        }

        public void setExtendedFieldOne(String extendedFieldOne) {
            this.extendedFieldOne = extendedFieldOne;
        }

        public String getExtendedFieldThree() {
            return extendedFieldThree;
        }

        public void setExtendedFieldThree(String extendedFieldThree) {
            this.extendedFieldThree = extendedFieldThree;
        }

        public String getExtendedFieldTwo() {
            return extendedFieldTwo;
        }

        public void setExtendedFieldTwo(String extendedFieldTwo) {
            this.extendedFieldTwo = extendedFieldTwo;
        }

        public String getRightCover() {
            return rightCover;
        }

        public void setRightCover(String rightCover) {
            this.rightCover = rightCover;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getSubContent() {
            return subContent;
        }

        public void setSubContent(String subContent) {
            this.subContent = subContent;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public String getUserNick() {
            return userNick;
        }

        public void setUserNick(String userNick) {
            this.userNick = userNick;
        }


    }
}
