// Stand-in for the Douyin open SDK's DouYinOpenApiFactory, which is not served by any registry.
// Share and sign-in go through the Douyin app, which is absent here: the api this plain stand-in
// creates only reads a share response carried by an intent's extras and reports anything else as an
// error intent.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

/**
 * Creates the Douyin api for an activity.
 */
public class DouYinOpenApiFactory {

    public static DouYinOpenApi create(Activity activity) {
        return new IntentApi();
    }

    /**
     * Reads a share response from the extras of an intent: its type under "douyin_resp_type", then
     * "douyin_error_code", "douyin_sub_error_code" and "douyin_error_msg".
     */
    static final class IntentApi implements DouYinOpenApi {

        @Override
        public boolean handleIntent(Intent intent, IApiEventHandler handler) {
            if (intent == null || handler == null) {
                return false;
            }
            Bundle extras = intent.getExtras();
            if (extras == null || extras.getInt("douyin_resp_type", 0) != Share.Response.TYPE) {
                handler.onErrorIntent(intent);
                return false;
            }
            Share.Response response = new Share.Response();
            response.errorCode = extras.getInt("douyin_error_code", 0);
            response.subErrorCode = extras.getString("douyin_sub_error_code");
            response.errorMsg = extras.getString("douyin_error_msg");
            handler.onResp(response);
            return true;
        }
    }
}
