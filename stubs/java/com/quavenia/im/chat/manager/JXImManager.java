// Stand-in for the JX customer-service IM SDK's JXImManager (com.quavenia), a vendor SDK that is not
// served by any registry. The IM server can't be had here: init keeps the context and starts the
// SDK's network monitor; the app key has no server to go to and no chat connection is made.
package com.quavenia.im.chat.manager;

import android.content.Context;

import com.quavenia.im.chat.JXApplication;
import com.quavenia.im.chat.common.network.NetworkMonitor;
import com.quavenia.im.util.log.JXLog;

/**
 * Entry point of the IM SDK.
 */
public class JXImManager {

    private static final JXImManager INSTANCE = new JXImManager();

    public static JXImManager getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the context, then starts watching the network for the session.
     */
    public void init(Context context, String appKey) {
        JXApplication.getInstance().setContext(context);
        NetworkMonitor.getInstance().start(context);
    }

    /**
     * Turns the SDK's debug logging on or off.
     */
    public void setDebugMode(boolean debug) {
        JXLog.setDebug(debug);
    }
}
