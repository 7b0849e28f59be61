// Stand-in for the Baidu wallet SDK's LoginCallback, which is not served by any registry. The
// callback interface of a login the host app performs for the wallet.
package com.baidu.wallet.login;

/**
 * Told how a login ended.
 */
public interface LoginCallback {

    void onFail(int errorCode, String message);
}
