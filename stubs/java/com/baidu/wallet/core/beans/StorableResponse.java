// Stand-in for the Baidu wallet SDK's StorableResponse, which is not served by any registry. The
// interface of a server response that can check and store itself.
package com.baidu.wallet.core.beans;

import android.content.Context;

/**
 * A response from the wallet server.
 */
public interface StorableResponse {

    /**
     * True when the response holds everything its users need.
     */
    boolean checkResponseValidity();

    void storeResponse(Context context);
}
