// Stand-in for the Baidu wallet SDK's ResultCallback, which is not served by any registry. The
// callback interface of a request.
package com.baidu.wallet.core.beans;

/**
 * Told how a request ended.
 */
public interface ResultCallback {

    void onSuccess(int beanId, Object result, String message);

    void onFailure(int beanId, int errorCode, String message);
}
