package com.telvario.magic.mall.entity;

import java.util.HashMap;

/**
 * The mall's H5 page addresses (getH5Address), keyed by page: MallActivity caches them as a map
 * and opens the page its route key names.
 */
public class MallUrlBean extends HashMap<String, String> {
}
