/*
 * Serializable holder for one TV package item, made of String metadata fields plus one attached
 * TvNewBean, with a toString over the String fields.
 */
package com.telvario.magic.bean;

import com.telvario.magic.network.bean.TvNewBean;

import java.io.Serializable;

public class TVPackageItemBean implements Serializable {

    /**
     * Fixed serialVersionUID; changing it makes instances serialized under the old value
     * unreadable.
     */
    private static final long serialVersionUID = 8901223185563887671L;

    public String modifyTime;
    public String createTime;
    public String id;
    /**
     * bundleId and resId are plain text keys with no validation here.
     */
    public String bundleId;
    public String title;
    public String descript;
    public String resId;
    public String alyId;
    public String alyUrl;
    public String cateGory;
    public String markSort;
    public String sort;
    public String alonePlay;
    public String enable;
    /**
     * year, duration, playNumber and the limit fields are text, so numeric use requires parsing.
     */
    public String year;
    public String limitDate;
    public String limitTime;
    public String freeScope;
    public String playNumber;
    public String duration;
    public String businessKey;
    public String businessName;
    public String cmNumber;

    /**
     * Serializing an item with a non-null bean requires TvNewBean to be Serializable as well,
     * otherwise NotSerializableException is thrown.
     */
    public TvNewBean bean;


    @Override
    public String toString() {
        // Only the String fields are printed, so bean has to be inspected separately; null values
        // show as 'null'.
        return "TVPackageItemBean{" +
                "modifyTime='" + modifyTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", id='" + id + '\'' +
                ", bundleId='" + bundleId + '\'' +
                ", title='" + title + '\'' +
                ", descript='" + descript + '\'' +
                ", resId='" + resId + '\'' +
                ", alyId='" + alyId + '\'' +
                ", alyUrl='" + alyUrl + '\'' +
                ", cateGory='" + cateGory + '\'' +
                ", markSort='" + markSort + '\'' +
                ", sort='" + sort + '\'' +
                ", alonePlay='" + alonePlay + '\'' +
                ", enable='" + enable + '\'' +
                ", year='" + year + '\'' +
                ", limitDate='" + limitDate + '\'' +
                ", limitTime='" + limitTime + '\'' +
                ", freeScope='" + freeScope + '\'' +
                ", playNumber='" + playNumber + '\'' +
                ", duration='" + duration + '\'' +
                ", businessKey='" + businessKey + '\'' +
                ", businessName='" + businessName + '\'' +
                ", cmNumber='" + cmNumber + '\'' +
                '}';
    }
}
