/*
 * Plain holder of five public fields, with no methods of its own.
 */
package com.telvario.common.entity;

public class VideoPermissionBean {

    public long createTime;
    public long expireTime;
    public String expireTimeStr;
    public String propertyType;
    public int status;
}
