/*
 * Marks a list entry whose multi-item type is always fixed at 1.
 */
package com.telvario.magic.art.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AdItem implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 1;
    }
}
