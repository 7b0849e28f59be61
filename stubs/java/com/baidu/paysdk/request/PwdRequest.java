// Stand-in for the Baidu wallet SDK's PwdRequest, which is not served by any registry. A plain
// holder of a password check or set, cached in RequestCache under "key_pwd_request".
package com.baidu.paysdk.request;

import com.baidu.wallet.core.beans.BaseRequest;

/**
 * Checking or setting the pay password: where it was started from and the kind of request.
 */
public class PwdRequest extends BaseRequest {

    public int mFrom;
    public int mRequestType;

    /**
     * The key this request is cached under.
     */
    public String getRequestId() {
        return "key_pwd_request";
    }
}
