// Stand-in for the JX customer-service IM SDK's JXLog (com.quavenia), a vendor SDK that is not
// served by any registry. It writes to android.util.Log; debug lines only in debug mode.
package com.quavenia.im.util.log;

import android.util.Log;

/**
 * The SDK's log, tagged by module.
 */
public class JXLog {

    /**
     * The part of the SDK a line comes from.
     */
    public enum Module {
        network
    }

    private static boolean debug;

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    /**
     * Writes a debug line as "[method] message" under the tag "JX-module-tag".
     */
    public static void d(Module module, String tag, String method, String message) {
        if (debug) {
            Log.d(tagOf(module, tag), "[" + method + "] " + message);
        }
    }

    /**
     * Writes an error line; errors are written in every mode.
     */
    public static void e(Module module, String tag, String method, String message) {
        Log.e(tagOf(module, tag), "[" + method + "] " + message);
    }

    private static String tagOf(Module module, String tag) {
        return "JX-" + module.name() + "-" + tag;
    }
}
