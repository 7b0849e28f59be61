/*
 * Stand-in for UpCompletionHandler of the Qiniu Android SDK (com.qiniu.android.storage). The served
 * SDK uploads to Qiniu's cloud, which can't be had here; see UploadManager.
 */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/**
 * Told, on the main thread, how an upload ended.
 */
public interface UpCompletionHandler {

    /**
     * @param key      the key the file was stored under
     * @param info     the outcome; {@link ResponseInfo#isOK()} when the file was stored
     * @param response {"key": key, "hash": the file's hash}, or null when the upload failed
     */
    void complete(String key, ResponseInfo info, JSONObject response);
}
