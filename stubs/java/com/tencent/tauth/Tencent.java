// Stand-in for the Tencent QQ open SDK's Tencent class (com.tencent.tauth), which is not served by
// any registry. Sharing goes through the QQ app, which is absent here: this plain stand-in reports
// every share as an error and hands activity results back to the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry point of the QQ SDK for one app id.
 */
public class Tencent {

    /** Error code reported when the QQ app is not there to take a request. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /**
     * Creates an instance for the app id. The authority names the app's FileProvider.
     */
    public static Tencent createInstance(String appId, Context context, String authority) {
        return new Tencent(appId);
    }

    /**
     * The QQ app is absent, so the share fails at once through the listener.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ未安装", "appId " + appId));
        }
    }

    /**
     * Hands an activity result to the listener: an OK result with extras completes with those
     * extras as a JSON object, any other result is a cancel. Returns false without a listener.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        Bundle extras = data == null ? null : data.getExtras();
        if (resultCode != Activity.RESULT_OK || extras == null) {
            listener.onCancel();
            return true;
        }
        JSONObject response = new JSONObject();
        try {
            for (String key : extras.keySet()) {
                response.put(key, String.valueOf(extras.get(key)));
            }
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
            return true;
        }
        listener.onComplete(response);
        return true;
    }
}
