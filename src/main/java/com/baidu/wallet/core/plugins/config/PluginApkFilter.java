/*
 * Accepts only files whose names end in ".apk", case-sensitively, so directory listings return
 * plugin archives and nothing else.
 */
package com.baidu.wallet.core.plugins.config;

import java.io.File;
import java.io.FilenameFilter;

class PluginApkFilter implements FilenameFilter {
    final PluginConfigManager manager;

    PluginApkFilter(PluginConfigManager manager){
        this.manager =manager;
    }

    @Override
    public boolean accept(File dir, String filename) {
        if (filename.endsWith(".apk")) {
            return true;
        }
        return false;
    }
}
