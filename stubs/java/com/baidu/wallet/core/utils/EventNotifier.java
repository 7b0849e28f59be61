// Stand-in for the Baidu wallet SDK's EventNotifier, which is not served by any registry. A plain
// register of the wallet's event listeners.
package com.baidu.wallet.core.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the listeners of the wallet's events.
 */
public class EventNotifier {

    /**
     * A listener of the wallet's events.
     */
    public interface Listener {
    }

    private static final List<Listener> LISTENERS = new ArrayList<>();

    public static synchronized void register(Listener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }
}
