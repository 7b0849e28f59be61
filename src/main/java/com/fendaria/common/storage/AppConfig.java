/*
 * Builds three fixed paths under external storage, each rooted at a folder named after the app's
 * package: that folder itself plus images and log subfolders. They are computed once at class
 * load, so the application context must already exist by then.
 */
package com.fendaria.common.storage;

import android.os.Environment;

import com.fendaria.MApplication;

import java.io.File;

public class AppConfig {

    /**
     * 应用目录
     */
    public static final String appDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + MApplication.getContext().getPackageName();

    /**
     * 保存图片
     */
    public final static String imageDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + MApplication.getContext().getPackageName() + File.separator + "images";

    /**
     * 保存日志到sd卡
     */
    public static final String logDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + MApplication.getContext().getPackageName() + File.separator + "log";

}
