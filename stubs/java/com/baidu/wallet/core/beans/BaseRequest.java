// Stand-in for the Baidu wallet SDK's BaseRequest, which is not served by any registry. The base of
// the wallet's request beans. The wallet server can't be had here: request() tells the callback it
// failed and sends nothing.
package com.baidu.wallet.core.beans;

import android.content.Context;

import org.apache.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * A request to the wallet server, or a request bean kept in RequestCache. Requests that go to the
 * server override the method, parameters, timeout and address.
 */
public abstract class BaseRequest {

    protected Context context;
    private ResultCallback callback;

    public BaseRequest() {
    }

    public BaseRequest(Context context) {
        this.context = context;
    }

    /**
     * 0 for GET.
     */
    public int getMethod() {
        return 0;
    }

    public List<NameValuePair> getParams() {
        return new ArrayList<>();
    }

    /**
     * In milliseconds; 0 for the default.
     */
    public int getTimeout() {
        return 0;
    }

    public String getUrl() {
        return "";
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Would send the request and parse the answer into the response class. There is no wallet
     * server here, so the callback hears a failure.
     */
    public void request(Class<?> responseClass) {
        if (callback != null) {
            callback.onFailure(0, -1, "无法连接钱包服务器");
        }
    }
}
