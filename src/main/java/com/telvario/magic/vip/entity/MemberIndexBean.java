/*
 * Holds one block of the member page: its id, index, name, child sections, background, logo, tag,
 * jump targets and a comma-separated param string. getSearchIconTintColor turns the first part of
 * param into a color, and isVip turns the integer flag into a boolean.
 */
package com.telvario.magic.vip.entity;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.List;

/**
 * @FileName:com.telvario.magic.vip.entity
 */
public class MemberIndexBean {

    public Integer blockId;
    public String blockIndex;
    public String blockName;
    public List<MemberIndexChildren> children;
    public String background;
    public String backgroundImg;
    public String tag;

    public int isVip;             //会员
    public String logoImg;

    public String jumpUrl;
    public String h5Url;
    public String param;

    public String jumpParam;





    /**
     * 展示的图标颜色
     */
    public int getSearchIconTintColor() {
        // For example, param "FF8800,000000" gives Color.parseColor("#FF8800"). An empty or null
        // param, or a first part that does not parse, leaves the color white.
        int color = Color.WHITE;
        if (!TextUtils.isEmpty(param)) {
            String[] rgb = param.split(",");
            if (rgb != null && rgb.length > 0) {
                try {
                    color = Color.parseColor("#" + rgb[0]);
                } catch (Exception e) {
                }
            }
        }
        return color;
    }

    public boolean isVip() {
        // Only 1 counts as VIP; 0 and every other value give false.
        return isVip == 1;
    }
}
