package com.alretia.jidao.iov.app.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON to objects and back, through one shared Gson.
 */
public final class MyJsonUtils {

    private static final Gson GSON = new Gson();

    private MyJsonUtils() {
    }

    public static String beanToJson(Object bean) {
        return GSON.toJson(bean);
    }

    /**
     * Null for null input; malformed JSON throws JsonSyntaxException.
     */
    public static <T> T jsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> T jsonToBean(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
