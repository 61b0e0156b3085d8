package com.taobao.weex.dom;

/**
 * Stand-in for the Weex SDK's image quality of a page image.
 */
public enum WXImageQuality {
    LOW, NORMAL, HIGH, ORIGINAL, AUTO
}
