/*
 * Holds a key with start and end times as strings; toString prints all three in single quotes.
 */
package com.telvario.common.entity;

public class IconInfoBean {

    public String key;
    public String startTime;
    public String endTime;

    @Override
    public String toString() {
        return "IconInfoBean{" +
                "key='" + key + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }
}
