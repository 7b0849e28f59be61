// Stand-in for the Douyin open SDK's Share, which is not served by any registry.
// Holds the plain share response.
package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.common.model.BaseResp;

/**
 * Share to Douyin.
 */
public class Share {

    /**
     * The response to a share. Besides the error code it carries a sub error code from the app.
     */
    public static class Response extends BaseResp {

        /** The type of a share response. */
        public static final int TYPE = 4;

        public String subErrorCode;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
