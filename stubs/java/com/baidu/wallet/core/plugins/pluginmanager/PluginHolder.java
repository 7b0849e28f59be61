// Stand-in for the Baidu wallet SDK's PluginHolder, which is not served by any registry. A plain
// holder of one installed plugin file and whether it may be started.
package com.baidu.wallet.core.plugins.pluginmanager;

import java.io.File;

/**
 * An installed plugin.
 */
public class PluginHolder {

    final File apk;
    boolean enabled = true;

    PluginHolder(File apk) {
        this.apk = apk;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
