// Stand-in for the JPush (Jiguang) push SDK's JPushInterface, which is not served by any registry.
// Push is a remote service that can't be had here: this plain stand-in records the settings the
// app passes in and receives no pushes.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Entry point of the push SDK. It keeps the application context, the debug flag and the channel.
 */
public class JPushInterface {

    private static final String TAG = "JPushInterface";

    private static Context appContext;
    private static boolean debugMode;
    private static String channel;

    /**
     * Keeps the application context. No push connection is opened.
     */
    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
        if (debugMode) {
            Log.d(TAG, "init, channel " + channel);
        }
    }

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    /**
     * Records the distribution channel the app reports.
     */
    public static void setChannel(Context context, String channelName) {
        channel = channelName;
        if (debugMode) {
            Log.d(TAG, "channel " + channelName);
        }
    }

    /**
     * Records the alias that pushes to this device would be addressed by; sequence tags the call.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        if (debugMode) {
            Log.d(TAG, "alias " + alias + " (" + sequence + ")");
        }
    }
}
