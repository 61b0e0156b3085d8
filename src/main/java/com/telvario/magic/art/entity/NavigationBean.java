/*
 * Describes one navigation category entry with icon, names, depth, parent id and category codes.
 */
package com.telvario.magic.art.entity;

public class NavigationBean {

    public String id;
    public String parentId;
    public String typeIcon;
    public String typeName;
    public String typeDeep;
    public String status;
    public String delFlag;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public String shortName;
    public String categoryFirst;
    public String categorySecond;

    /**
     * The only non-string field; when unset it reads as 0.
     */
    public int sort;

}
