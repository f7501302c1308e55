package com.brasabex.bishe.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.brasabex.bishe.activity.HaiApplication;

/**
 * 持久化的键值缓存：值以JSON保存在SharedPreferences里，重启后仍在。
 */
public class CacheStore {

    private static final String PREFS_NAME = "hai_cache_store";

    /**
     * Opens the store once at start-up so the first read on the UI thread is cheap.
     */
    public static void init() {
        prefs();
    }

    private static SharedPreferences prefs() {
        return HaiApplication.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key.
     */
    public static void put(String key, Object value) {
        if (value == null) {
            prefs().edit().remove(key).commit();
        } else {
            prefs().edit().putString(key, JSON.toJSONString(value)).commit();
        }
    }

    /**
     * Null when the key was never stored.
     */
    public static <T> T get(String key, Class<T> cls) {
        String json = prefs().getString(key, null);
        return json == null ? null : JSON.parseObject(json, cls);
    }
}
