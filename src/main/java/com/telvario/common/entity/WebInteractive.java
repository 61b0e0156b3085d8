/*
 * Pairs a type string with a payload of any type, both fixed at construction, and can render
 * itself as JSON.
 */
package com.telvario.common.entity;

import com.blankj.utilcode.util.GsonUtils;

public class WebInteractive<T> {

    private final String type;
    private final T data;

    public WebInteractive(String type, T data) {
        this.type = type;
        this.data = data;
    }

    public static <T> WebInteractive<T> create(String type, T data) {
        return new WebInteractive<>(type, data);
    }

    public T getData() {
        return data;
    }

    /**
     * Gson writes both fields, keyed type and data.
     */
    public String getJson() {
        return GsonUtils.toJson(this);
    }

    public String getType() {
        return type;
    }

}
