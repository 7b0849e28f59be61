// Stand-in for the Baidu wallet SDK's PaySession, which is not served by any registry. A plain
// holder of the callback that closes the merchant's pay session.
package com.baidu.paysdk.session;

/**
 * The current pay session.
 */
public class PaySession {

    /**
     * Told when the pay session closes.
     */
    public interface Callback {
        void onClose();
    }

    private static final PaySession INSTANCE = new PaySession();

    private Callback callback;

    public static PaySession getInstance() {
        return INSTANCE;
    }

    /**
     * The callback of the open session, or null when none is open.
     */
    public Callback getCallback() {
        return callback;
    }

    public void clearCallback() {
        callback = null;
    }
}
