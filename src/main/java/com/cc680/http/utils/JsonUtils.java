/*
 * Parses JSON strings or streams into the requested type through one shared Gson instance.
 */
package com.cc680.http.utils;

import com.google.gson.Gson;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * Gson parsing for the http layer. Malformed JSON throws com.google.gson.JsonParseException.
 */
public final class JsonUtils {

    /**
     * Gson instances are thread-safe, so calls from different threads share this one.
     */
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T jsonToBean(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T jsonToBean(Reader reader, Type type) {
        return GSON.fromJson(reader, type);
    }
}
