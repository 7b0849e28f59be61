// Stand-in for the Baidu wallet SDK's Statistics, which is not served by any registry. The wallet's
// analytics server can't be had here: this plain stand-in writes each event to the log.
package com.baidu.wallet.base.statistics;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Records the wallet's analytics events.
 */
public class Statistics {

    private static final String TAG = "Statistics";

    public static void onEvent(Context context, String event, String label) {
        Log.d(TAG, event + " " + label);
    }

    public static void onEvent(Context context, String event, Map<String, String> extend) {
        Log.d(TAG, event + " " + extend);
    }

    /**
     * Ends a timed event.
     */
    public static void onEventEnd(Context context, String event, String label) {
        Log.d(TAG, event + " end " + label);
    }

    public static void onEventWithCode(Context context, String event, int code) {
        Log.d(TAG, event + " code " + code);
    }

    /**
     * The details of a failed payment, in a fixed order.
     */
    public static Map<String, String> getExtendMap(String code, String spNo, String orderNo, String presetType) {
        Map<String, String> extend = new LinkedHashMap<>();
        extend.put("code", code);
        extend.put("sp_no", spNo);
        extend.put("order_no", orderNo);
        extend.put("preset_type", presetType);
        return extend;
    }

    /**
     * The preset the wallet was started with; this stand-in has none, so it is empty.
     */
    public static String getCurrentPresetType(Context context) {
        return "";
    }
}
