/*
 * Holds one showcase media record with title, url, description text, sort and resource type.
 */
package com.telvario.magic.art.entity;

public class InsDetailCuteStar {

    public Integer id;
    public String status;
    public String delFlag;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public Integer orgId;
    public Integer displayType;
    public String title;
    public String url;
    public String describe;
    public String onlineTime;
    public String offlineTime;
    /**
     * Null when unset, so unboxing it can throw.
     */
    public Integer sort;
    public String resourceType;
}
