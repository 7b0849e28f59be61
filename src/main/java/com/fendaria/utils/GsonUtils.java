package com.fendaria.utils;

import com.google.gson.Gson;

/**
 * The app's one Gson instance.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static Gson getInstance() {
        return GSON;
    }
}
