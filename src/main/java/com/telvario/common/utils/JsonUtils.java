package com.telvario.common.utils;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * JSON to and from objects, on the shared Gson of {@link GsonUtils}.
 */
public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GsonUtils.fromJson2(json, classOfT);
    }

    /**
     * Without a class: objects come back as maps, arrays as lists.
     */
    public static Object fromJson(String json) {
        return GsonUtils.fromJson2(json, Object.class);
    }

    public static <T> T parse(String json, Class<T> classOfT) {
        return fromJson(json, classOfT);
    }

    public static <T> T parseObject(String json, Class<T> classOfT) {
        return fromJson(json, classOfT);
    }

    public static String toJson(Object object) {
        return GsonUtils.toJson3(object);
    }

    public static String toJson(Object object, Type type) {
        return GsonUtils.toJson2(object, type);
    }

    /**
     * Leaves out the entries whose value is null or an empty string.
     */
    public static String toJsonNonEmpty(Map<String, ?> params) {
        Map<String, Object> kept = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value == null || "".equals(value)) {
                continue;
            }
            kept.put(entry.getKey(), value);
        }
        return toJson(kept);
    }
}
