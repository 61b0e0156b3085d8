/*
 * Ad card entity with extra display text and colour strings; it picks the list item type from
 * adType and checks whether the subscript holds a positive score.
 */
package com.telvario.magic.art.entity;

import android.text.TextUtils;

import com.telvario.magic.adv.entity.AdCardsBean;

/**
 * 机构数据集合
 */
public class ArtInsInfo extends AdCardsBean {

    public String subTitle;
    public String titleColor;
    public String subTitleColor;
    public String bgColor;
    public String subscript;
    public String subscriptColor;

    public String distance;

    @Override
    public int getItemType() {
        if (adType == 3) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Returns false for a null or empty subscript, for any text that Float.parseFloat rejects, and
     * for zero or below; "4.5" gives true.
     */
    public boolean scoreValid() {
        if (TextUtils.isEmpty(subscript)) {
            return false;
        } else {
            try {
                return Float.parseFloat(subscript) > 0f;
            } catch (Exception e) {
                return false;
            }
        }
    }

}
