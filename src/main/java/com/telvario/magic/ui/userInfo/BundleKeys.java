package com.telvario.magic.ui.userInfo;

/**
 * The extras key under which the skin list hands the chosen skin to the skin detail page.
 */
public class BundleKeys {
    public static final String SKIN_ITEM = "skin_item";
}
