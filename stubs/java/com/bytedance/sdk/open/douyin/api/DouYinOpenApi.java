// Stand-in for the Douyin open SDK's DouYinOpenApi, which is not served by any registry.
// See DouYinOpenApiFactory for what the plain stand-in does.
package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;

/**
 * The Douyin api as the app's entry activity uses it.
 */
public interface DouYinOpenApi {

    /**
     * Passes the request or response an intent carries to the handler. Returns false when the
     * intent carries none.
     */
    boolean handleIntent(Intent intent, IApiEventHandler handler);
}
