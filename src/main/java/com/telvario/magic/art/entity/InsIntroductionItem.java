/*
 * Defines item type codes for introduction list entries: none, title, description and showcase.
 */
package com.telvario.magic.art.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface InsIntroductionItem extends MultiItemEntity {

    int TYPE_NONE = 0;
    // 大标题
    int TYPE_TITLE = 1;
    // 文字描述信息
    int TYPE_DESC = 2;
    // 展示
    int TYPE_SHOW = 3;
}
