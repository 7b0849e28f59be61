/*
 * Stand-in for KLog (com.socks.library.KLog), a logging helper that no Maven registry serves.
 * Written from this project's callers; it hands each message on to android.util.Log.
 */
package com.socks.library;

import android.util.Log;

/**
 * Static one-line logging at debug, info and error level under the tag "KLog".
 */
public final class KLog {

    private static final String DEFAULT_TAG = "KLog";

    private KLog() {
    }

    public static void d(Object msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(Object msg) {
        Log.i(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }
}
