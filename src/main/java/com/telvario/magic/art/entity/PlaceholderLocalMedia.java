/*
 * A LocalMedia item that carries only a placeholder kind, set once in the constructor; the defined
 * kinds are PLACEHOLDER_IMAGE (1) and PLACEHOLDER_VIDEO (2).
 */
package com.telvario.magic.art.entity;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * 占位数据
 */
public class PlaceholderLocalMedia extends LocalMedia {
    private int placeholderType;

    public PlaceholderLocalMedia(int placeholderType) {
        this.placeholderType = placeholderType;
    }

    public final static int PLACEHOLDER_IMAGE = 1;
    public final static int PLACEHOLDER_VIDEO = 2;

    public int getPlaceholderType() {
        return placeholderType;
    }
}
