/*
 * One lazily created instance wraps a private preferences file, and all reads and writes go
 * through it.
 */
package com.fendaria.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendaria.MApplication;

/**
 * The app's settings file (logged-in user, start-up images, first-run flags).
 */
public class SharedPreferencesHelper {

    private static final String FILE_NAME = "fendaria_config";

    /**
     * volatile lets the double-checked locking below hand other threads a fully built instance.
     */
    private static volatile SharedPreferencesHelper instance;

    private final SharedPreferences preferences;

    private SharedPreferencesHelper(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesHelper getInstance() {
        if (instance == null) {
            synchronized (SharedPreferencesHelper.class) {
                if (instance == null) {
                    // The Context comes from MApplication.getContext(), so that must return one
                    // before the first call.
                    instance = new SharedPreferencesHelper(MApplication.getContext());
                }
            }
        }
        return instance;
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
