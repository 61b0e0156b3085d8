/*
 * List entry for the template grid. getItemType maps isAddIcon to view type 0 and every other
 * entry to type 1, so the adapter can pick a layout per entry.
 */
package com.telvario.open.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PoetryTemplateItem implements MultiItemEntity {
    public String bgImage;
    public String image;
    public boolean isAddIcon;
    public String title;

    public PoetryTemplateItem(boolean isAddIcon) {
        this.isAddIcon = isAddIcon;
    }

    @Override
    public int getItemType() {
        return this.isAddIcon ? 0 : 1;
    }
}
