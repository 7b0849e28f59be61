/*
 * Stand-in for MMKV (com.tencent.mmkv.MMKV), a key-value store whose served AAR needs its native
 * Android library and so cannot load here. Written from this project's callers: an in-memory store
 * with the members they call.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A key-value store. {@link #initialize} must be called once before {@link #defaultMMKV()}.
 * Values live in memory for the life of the process.
 */
public class MMKV {

    private static String rootDir;
    private static MMKV defaultInstance;

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private MMKV() {
    }

    /**
     * Sets the store up.
     *
     * @return the directory the store belongs to
     */
    public static synchronized String initialize(Context context) {
        if (rootDir == null) {
            rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
            defaultInstance = new MMKV();
        }
        return rootDir;
    }

    /**
     * @throws IllegalStateException when {@link #initialize} has not been called
     */
    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("MMKV.initialize(Context) has not been called");
        }
        return defaultInstance;
    }

    public boolean encode(String key, int value) {
        values.put(key, value);
        return true;
    }

    public boolean encode(String key, boolean value) {
        values.put(key, value);
        return true;
    }

    /**
     * @return the int stored under the key, or 0 when there is none
     */
    public int decodeInt(String key) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    /**
     * @return the boolean stored under the key, or defaultValue when there is none
     */
    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
