/*
 * Stand-in for ResponseInfo of the Qiniu Android SDK (com.qiniu.android.http). The served SDK
 * uploads to Qiniu's cloud, which can't be had here; see UploadManager.
 */
package com.qiniu.android.http;

/**
 * The outcome of an upload: an HTTP-like status code, and an error message when it failed.
 */
public final class ResponseInfo {

    /** The file was empty. */
    public static final int ZERO_SIZE_FILE = -6;
    /** The upload token was missing. */
    public static final int INVALID_TOKEN = -5;
    /** The file could not be read or stored. */
    public static final int INVALID_FILE = -3;

    public final int statusCode;
    /** Null when the upload succeeded. */
    public final String error;
    public final String key;

    private ResponseInfo(int statusCode, String error, String key) {
        this.statusCode = statusCode;
        this.error = error;
        this.key = key;
    }

    public static ResponseInfo success(String key) {
        return new ResponseInfo(200, null, key);
    }

    public static ResponseInfo failure(int statusCode, String error, String key) {
        return new ResponseInfo(statusCode, error, key);
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", key:" + key + ", error:" + error + "}";
    }
}
