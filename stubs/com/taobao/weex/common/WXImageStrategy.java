package com.taobao.weex.common;

/**
 * Stand-in for the Weex SDK's image options of a page image: its placeholder picture or colour and
 * its shape.
 */
public class WXImageStrategy {
    public String placeHolder;
    public String placeHolderColor;
    public int shape;
}
