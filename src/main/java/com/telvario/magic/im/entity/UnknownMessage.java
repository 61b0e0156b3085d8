/*
 * Stands for a message of unrecognised type; its item type is always Integer.MIN_VALUE.
 */
package com.telvario.magic.im.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 未知消息类型
 */
public class UnknownMessage implements MultiItemEntity {
    @Override
    public int getItemType() {
        return Integer.MIN_VALUE;
    }
}
