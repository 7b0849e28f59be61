/*
 * Stand-in for BrowseEvent of the JiGuang analytics SDK (JAnalytics), which no Maven registry
 * serves. Written from this project's callers (utils.JAnalyticsUtils).
 */
package cn.jiguang.analytics.android.api;

/**
 * The user looked at a page or item for a while.
 */
public class BrowseEvent extends Event {

    private final String browseId;
    private final String browseName;
    private final String browseType;
    private final float browseDuration;

    public BrowseEvent(String browseId, String browseName, String browseType, float browseDuration) {
        this.browseId = browseId;
        this.browseName = browseName;
        this.browseType = browseType;
        this.browseDuration = browseDuration;
    }

    @Override
    protected String describe() {
        return "browse " + browseId + " " + browseName + " " + browseType + " " + browseDuration + "s";
    }
}
