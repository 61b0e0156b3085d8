package com.telvario.magic.view.hbanner;

/**
 * Page style of an HBanner.
 */
public enum BannerStyle {
    DEFAULT
}
