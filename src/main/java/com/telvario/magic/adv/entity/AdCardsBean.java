/*
 * A plain data holder for one ad card: ids, image, size, styling, text and a click event. It
 * always reports item type 5 to a multi-type list adapter.
 */
package com.telvario.magic.adv.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telvario.common.entity.BackgroundParam;

public class AdCardsBean implements MultiItemEntity {
    public String adId;
    public String cardId;
    public String image;
    public int adWidth;
    public int adHeight;
    public BackgroundParam advParam;
    public String adDesc;
    public String title;
    public String eventType;
    public String eventTarget;

    public int adType;

    @Override
    public int getItemType() {
        return 5;
    }
}
