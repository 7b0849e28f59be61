// Stand-in for the JX customer-service IM SDK's JXEntityFactory (com.quavenia), a vendor SDK that is
// not served by any registry. It hands out the one chat session; with no IM server here, the
// session only records and logs network changes.
package com.quavenia.im.chat.common.factory;

import com.quavenia.im.util.log.JXLog;

/**
 * Holds the SDK's shared objects.
 */
public class JXEntityFactory {

    private static final JXEntityFactory INSTANCE = new JXEntityFactory();

    private final Session session = new Session();

    public static JXEntityFactory getInstance() {
        return INSTANCE;
    }

    public Session getSession() {
        return session;
    }

    /**
     * The chat session. A real session would reconnect on a network change; this one counts them.
     */
    public static class Session {

        private int networkChanges;

        public void onNetworkChanged() {
            networkChanges++;
            JXLog.d(JXLog.Module.network, "session", "onNetworkChanged", "network changed, count " + networkChanges);
        }
    }
}
