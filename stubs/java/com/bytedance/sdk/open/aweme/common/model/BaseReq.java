// Stand-in for the Douyin open SDK's BaseReq, which is not served by any registry.
// Used as a type only.
package com.bytedance.sdk.open.aweme.common.model;

/**
 * A request from the Douyin app.
 */
public abstract class BaseReq {
}
