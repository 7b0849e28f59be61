/*
 * Stand-in for CalculateEvent of the JiGuang analytics SDK (JAnalytics), which no Maven registry
 * serves. Written from this project's callers (utils.JAnalyticsUtils).
 */
package cn.jiguang.analytics.android.api;

/**
 * A named value to be added up.
 */
public class CalculateEvent extends Event {

    private final String eventId;
    private final double eventValue;

    public CalculateEvent(String eventId, double eventValue) {
        this.eventId = eventId;
        this.eventValue = eventValue;
    }

    @Override
    protected String describe() {
        return "calculate " + eventId + " " + eventValue;
    }
}
