package com.telvario.magic.mall.home;

import com.alibaba.fastjson.JSONObject;

/**
 * The mall's H5 page addresses by key, fetched once (getH5Address) and kept for the process, so
 * later mall pages find their address without a network call.
 */
public final class UrlCache {

    private static final UrlCache INSTANCE = new UrlCache();

    private JSONObject urls;

    public static UrlCache getInstance() {
        return INSTANCE;
    }

    public boolean isLoaded() {
        return urls != null;
    }

    public void setUrls(JSONObject urls) {
        this.urls = urls;
    }

    /** The address under this key, or null when the map has none. */
    public String getUrl(String key) {
        return urls == null ? null : urls.getString(key);
    }
}
