// Stand-in for the Baidu wallet SDK's JsonUtils, which is not served by any registry. It parses
// with Gson.
package com.baidu.wallet.core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;

/**
 * Turns JSON text into objects.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * Parses the text into the class, by field name.
     *
     * @throws JSONException when the text is not JSON of that shape
     */
    public static <T> T fromJson(String json, Class<T> type) throws JSONException {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        }
    }
}
