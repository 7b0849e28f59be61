package com.fendaria.common.net;

import com.fendaria.utils.GsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * A server answer read from its JSON text: whether it succeeded, and its {@code data} part.
 * Success follows the envelope rule of RxSchedulerHelper.handleResultErr: code, error or status
 * equals "1".
 */
public class Response {

    public boolean success;

    private final JsonElement data;

    public Response(String json) {
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        success = isOne(root, "code") || isOne(root, "error") || isOne(root, "status");
        data = root.get("data");
    }

    /**
     * The {@code data} part read as the given type, or null when there is none.
     */
    public <T> T modelFromData(Class<T> type) {
        return GsonUtils.getInstance().fromJson(data, type);
    }

    private static boolean isOne(JsonObject root, String name) {
        JsonElement value = root.get(name);
        return value != null && value.isJsonPrimitive()
                && ResponseCode.SUCCESS1.equalsIgnoreCase(value.getAsString());
    }
}
