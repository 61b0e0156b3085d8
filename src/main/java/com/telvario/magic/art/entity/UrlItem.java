/*
 * Wraps one URL as a multi-type list item; its item type is always 0.
 */
package com.telvario.magic.art.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UrlItem implements MultiItemEntity {

    public final String url;

    public UrlItem(String url) {
        this.url = url;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
