/*
 * Describes one teacher profile and reports whether its recommend flag is set.
 */
package com.telvario.magic.art.entity;

import android.text.TextUtils;

public class InsDetailTeacher {

    public String id;
    public Integer sysUserId;
    public Integer orgId;
    public Object nickName;
    public String name;
    public String avatar;
    public String intro;
    public String detailDesc;
    public Integer sort;
    public String recommendFlag;
    public String delFlag;
    public String createBy;
    public String createTime;
    public Object updateBy;
    public String updateTime;

    /**
     * True only for the exact string "1"; null or any other value, such as "0", gives false.
     */
    public boolean isRecommend()
    {
        return TextUtils.equals("1", recommendFlag);
    }
}
