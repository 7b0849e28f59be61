package com.fendaria.utils;

import org.json.JSONObject;

/**
 * Reads of org.json objects that give a default instead of throwing when the key or the object
 * is missing.
 */
public class JSONUtil {

    /**
     * The int under the key, or 0.
     */
    public static int getInt(JSONObject object, String key) {
        return object == null ? 0 : object.optInt(key, 0);
    }

    /**
     * The text under the key, or "".
     */
    public static String getString(JSONObject object, String key) {
        return object == null ? "" : object.optString(key, "");
    }

    /**
     * The object under the key, or null.
     */
    public static JSONObject getJSONObject(JSONObject object, String key) {
        return object == null ? null : object.optJSONObject(key);
    }
}
