/*
 * Stand-in for JAnalyticsInterface of the JiGuang analytics SDK (JAnalytics), which no Maven
 * registry serves. Written from this project's callers (utils.JAnalyticsUtils). The real SDK
 * sends events to the JiGuang service; this plain stand-in writes them to the log instead.
 */
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Entry point for reporting statistics events.
 */
public class JAnalyticsInterface {

    private static final String TAG = "JAnalytics";

    public static void onEvent(Context context, Event event) {
        Log.d(TAG, String.valueOf(event));
    }
}
