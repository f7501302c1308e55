/*
 * Thin static wrappers over fastjson for reading objects and lists.
 */
package com.brasabex.bishe.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * fastjson 的封装。
 */
public class JsonUtils {

    /**
     * With no class the json is not mapped and comes back as its text.
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, Class<T> cls) {
        if (cls == null) {
            // The unchecked cast holds only when the caller's T is String; parseObject with a null
            // class also ends here.
            return (T) json;
        }
        return JSON.parseObject(json, cls);
    }

    /**
     * Returns a raw List; parseArray below is the typed form of the same call.
     */
    public static List fromJsonList(String json, Class cls) {
        return JSON.parseArray(json, cls);
    }

    public static <T> T parseObject(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static <T> List<T> parseArray(String json, Class<T> cls) {
        return JSON.parseArray(json, cls);
    }
}
