// Stand-in for the Tencent QQ open SDK's IUiListener (com.tencent.tauth), which is not served by
// any registry. The callback interface the app implements for QQ requests.
package com.tencent.tauth;

/**
 * Receives the outcome of a QQ request.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
