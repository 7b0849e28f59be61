package com.fendaria.utils;

import android.content.Context;

import java.util.Map;

import cn.jiguang.analytics.android.api.BrowseEvent;
import cn.jiguang.analytics.android.api.CalculateEvent;
import cn.jiguang.analytics.android.api.Event;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.LoginEvent;

/**
 * Reports statistics events to JiGuang analytics.
 */
public class JAnalyticsUtils {

    /**
     * A page or item that was looked at for duration seconds.
     */
    public static void onBrowseEvent(Context context, String browseId, String browseName, String browseType,
                                     float duration, Map<String, String> extra) {
        send(context, new BrowseEvent(browseId, browseName, browseType, duration), extra);
    }

    /**
     * A sign-in by the method ("wx", ...) and whether it succeeded.
     */
    public static void onLoginEvent(Context context, String loginMethod, boolean success, Map<String, String> extra) {
        send(context, new LoginEvent(loginMethod, success), extra);
    }

    /**
     * A counted action, e.g. "addtoshopcar" with value 1.
     */
    public static void onCalculateEvent(Context context, String eventId, double value) {
        send(context, new CalculateEvent(eventId, value), null);
    }

    /**
     * A counted action on the named goods.
     */
    public static void onCalculateEvent(Context context, String eventId, double value, String title) {
        Event event = new CalculateEvent(eventId, value);
        event.addKeyValue("title", title);
        send(context, event, null);
    }

    private static void send(Context context, Event event, Map<String, String> extra) {
        if (extra != null) {
            event.addExtMap(extra);
        }
        JAnalyticsInterface.onEvent(context, event);
    }
}
