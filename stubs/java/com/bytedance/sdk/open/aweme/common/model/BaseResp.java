// Stand-in for the Douyin open SDK's BaseResp, which is not served by any registry.
// A plain response holder.
package com.bytedance.sdk.open.aweme.common.model;

/**
 * A response from the Douyin app. An error code of 0 means success.
 */
public abstract class BaseResp {

    public int errorCode;
    public String errorMsg;

    /**
     * The kind of response; each response class gives its own.
     */
    public abstract int getType();
}
