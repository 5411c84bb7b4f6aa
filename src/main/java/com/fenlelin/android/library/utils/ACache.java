package com.fenlelin.android.library.utils;

import android.content.Context;

/**
 * 缓存读取
 * It reads the same store as com.blankj.utilcode.ACache, where the app writes its values.
 */
public class ACache {

    private final com.blankj.utilcode.ACache mCache;

    private ACache(com.blankj.utilcode.ACache cache) {
        this.mCache = cache;
    }

    public static ACache get(Context context) {
        return new ACache(com.blankj.utilcode.ACache.get(context));
    }

    /**
     * @return the object stored under key, or null when there is none
     */
    public Object getAsObject(String key) {
        return mCache.getAsObject(key);
    }
}
