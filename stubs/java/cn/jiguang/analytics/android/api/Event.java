/*
 * Stand-in for Event of the JiGuang analytics SDK (JAnalytics, cn.jiguang.analytics.android.api),
 * which no Maven registry serves. Written from this project's callers (utils.JAnalyticsUtils).
 */
package cn.jiguang.analytics.android.api;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A statistics event with extra key-value pairs.
 */
public abstract class Event {

    private final Map<String, String> extra = new LinkedHashMap<>();

    public Event addKeyValue(String key, String value) {
        extra.put(key, value);
        return this;
    }

    public Event addExtMap(Map<String, String> map) {
        if (map != null) {
            extra.putAll(map);
        }
        return this;
    }

    public Map<String, String> getExtMap() {
        return extra;
    }

    /**
     * The event's own fields, for the record.
     */
    protected abstract String describe();

    @Override
    public String toString() {
        return describe() + " " + extra;
    }
}
