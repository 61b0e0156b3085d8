/*
 * Holds one banner record's fields as public, nullable values, and tells video entries apart from
 * the others.
 */
package com.telvario.magic.art.entity;

import android.text.TextUtils;

import java.util.Locale;

public class ArtBanner {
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
    public Object describe;
    public String onlineTime;
    public String offlineTime;
    public Integer sort;
    public String resourceType;

    /**
     * True only when resourceType is non-empty and equals "video" ignoring case, so "Video" passes
     * while null, "" or "image" give false.
     */
    public boolean isVideo() {
        return !TextUtils.isEmpty(resourceType) && TextUtils.equals("video", resourceType.toLowerCase(Locale.ROOT));
    }
}
