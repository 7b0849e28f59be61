// Stand-in for the Tencent QQ open SDK's UiError (com.tencent.tauth), which is not served by any
// registry. A plain error holder.
package com.tencent.tauth;

/**
 * The error a QQ request failed with.
 */
public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
