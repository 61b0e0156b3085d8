package com.telvario.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Describe:GSON工具类
 */

public class GsonUtils {


    /**
     * 内部类实现单例
     *
     * @return Gson 单例
     */
    public static Gson getGson() {
        // Every method here shares the single Gson held by GsonHolder.
        return GsonHolder.getInstance();
    }

    /**
     * 将对象转成json格式
     *
     * @param object
     * @return String
     */
    public static String toJson3(Object object) {
        return getGson().toJson(object);
    }

    /**
     * 将对象转成json格式(泛型)
     *
     * @param object
     * @return String
     */
    public static String toJson2(Object object, Type type) {
        // Pass the type for generic objects; toJson(Object) uses the runtime class and loses type
        // arguments.
        return getGson().toJson(object, type);
    }


    /**
     * 将json转成特定的cls的对象
     *
     * @param json
     * @param classOfT
     * @throws JsonIOException
     * @throws JsonSyntaxException
     */
    public static <T> T fromJson2(String json, Class<T> classOfT) throws JsonIOException,
            JsonSyntaxException {
        return getGson().fromJson(json, classOfT);
    }

    /**
     * 内部类实现单例模式
     */
    public static class GsonHolder {
        /**
         * Created when GsonHolder is first accessed, by class initialisation.
         */
        public static Gson gson = new Gson();

        public static Gson getInstance() {
            return gson;
        }
    }

}
