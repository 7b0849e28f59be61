/*
 * Stand-in for UploadOptions of the Qiniu Android SDK (com.qiniu.android.storage). The served SDK
 * uploads to Qiniu's cloud, which can't be had here; see UploadManager.
 */
package com.qiniu.android.storage;

/**
 * Extra options of an upload. The code passes none (null), so this stand-in has none.
 */
public final class UploadOptions {

    private UploadOptions() {
    }
}
