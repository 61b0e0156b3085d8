/*
 * Carries one message category's name, type and counts; the accessors read and write the fields
 * directly.
 */
package com.telvario.magic.mine.entity;

public class UserMessageTypeBean {
    /**
     * busName : string
     * busType : string
     * msgCount : 0
     * unreadCount : 0
     */

    private String busName;
    private String busType;
    /**
     * Both counts are ints that read 0 when never set, and nothing here keeps unreadCount at or
     * below msgCount.
     */
    private int msgCount;
    private int unreadCount;


    public String getBusName() {
        return busName;
    }

    public String getBusType() {
        return busType;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }


    public void setBusName(String busName) {
        this.busName = busName;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

}
