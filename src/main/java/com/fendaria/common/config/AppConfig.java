package com.fendaria.common.config;

import android.os.Environment;

import com.fendaria.MApplication;

import java.io.File;

/**
 * Folders of the app on the device. BaseActivity creates the first three; CACHE_DIR receives
 * compressed photos and is emptied by the clear-cache setting.
 */
public class AppConfig {

    /**
     * The app's folder on external storage.
     */
    public static final String APP_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + MApplication.getContext().getPackageName();

    /**
     * Downloaded resources.
     */
    public static final String RESOURCE_DIR = APP_DIR + File.separator + "resource";

    /**
     * Files the user saves (images, QR codes).
     */
    public static final String SDCARD_DIR = APP_DIR + File.separator + "sdcard";

    /**
     * Temporary files such as compressed photos.
     */
    public static final String CACHE_DIR = APP_DIR + File.separator + "cache";
}
