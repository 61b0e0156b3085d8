/*
 * Describes a district entry with names, pinyin forms and a hot flag.
 */
package com.telvario.magic.art.entity;

public class CityBean {

    public int type;

    /**
     * Only type and name are set here; every other field starts null or false.
     */
    public CityBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public String id;
    public String name;
    public String pid;
    public String operator;
    public String updateTime;
    public String createTime;
    public boolean deep;

    public String pinyinShor;
    public String pinyin;
    public String extName;
    public boolean isHot;

}
