/*
 * Holds one recorded resource's id, type, resource id and URL as strings.
 */
package com.telvario.common.entity;

/**
 * 阿里录制的资源
 */
public class AlyRecordResBean {
    public String id;
    public String type;
    public String resId;
    public String url;
}
