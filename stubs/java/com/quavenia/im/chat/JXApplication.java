// Stand-in for the JX customer-service IM SDK's JXApplication (com.quavenia), a vendor SDK that is
// not served by any registry. It holds the application context the SDK was initialised with.
package com.quavenia.im.chat;

import android.content.Context;

/**
 * The IM SDK's view of the host application.
 */
public class JXApplication {

    private static final JXApplication INSTANCE = new JXApplication();

    private Context context;

    public static JXApplication getInstance() {
        return INSTANCE;
    }

    /**
     * The application context given to JXImManager.init, or null before it.
     */
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
