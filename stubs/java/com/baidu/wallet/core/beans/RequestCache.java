// Stand-in for the Baidu wallet SDK's RequestCache, which is not served by any registry. A plain
// in-memory cache of the request beans of the current payment, by key.
package com.baidu.wallet.core.beans;

import java.util.HashMap;
import java.util.Map;

/**
 * Request beans by key, such as "key_pay_request".
 */
public class RequestCache {

    private static final RequestCache INSTANCE = new RequestCache();

    private final Map<String, BaseRequest> requests = new HashMap<>();

    public static RequestCache getInstance() {
        return INSTANCE;
    }

    /**
     * The request under the key, or null.
     */
    public synchronized BaseRequest get(String key) {
        return requests.get(key);
    }

    public synchronized void put(String key, BaseRequest request) {
        requests.put(key, request);
    }
}
