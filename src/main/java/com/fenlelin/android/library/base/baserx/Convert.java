/*
 * Wraps one shared Gson instance so serializing and parsing use the same settings; the JsonReader
 * overload takes a full Type, so generic response classes keep their type arguments.
 */
package com.fenlelin.android.library.base.baserx;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * Json转换
 * One Gson is shared by request bodies and responses.
 */
public class Convert {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) {
        return GSON.fromJson(reader, typeOfT);
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }
}
