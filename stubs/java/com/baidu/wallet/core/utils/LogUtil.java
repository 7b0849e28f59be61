// Stand-in for the Baidu wallet SDK's LogUtil, which is not served by any registry. It writes to
// android.util.Log.
package com.baidu.wallet.core.utils;

import android.util.Log;

/**
 * The wallet's debug log.
 */
public class LogUtil {

    private static final String TAG = "BaiduWallet";

    public static void logd(String message) {
        Log.d(TAG, message);
    }

    /**
     * Logs the method that called it.
     */
    public static void trace() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        Log.d(TAG, stack.length > 1 ? stack[1].toString() : "trace");
    }
}
