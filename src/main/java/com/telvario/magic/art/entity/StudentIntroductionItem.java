/*
 * Multi-type list item interface with three type codes: none 0, introduction 1, show 2.
 */
package com.telvario.magic.art.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface StudentIntroductionItem extends MultiItemEntity {

    int TYPE_NONE = 0;
    int TYPE_INTRODUCTION = 1;
    int TYPE_SHOW = 2;
}
