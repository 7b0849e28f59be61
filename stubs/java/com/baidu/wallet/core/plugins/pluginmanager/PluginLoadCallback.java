// Stand-in for the Baidu wallet SDK's PluginLoadCallback, which is not served by any registry. The
// callback interface of a plugin install or start.
package com.baidu.wallet.core.plugins.pluginmanager;

/**
 * Told how loading a plugin ended.
 */
public interface PluginLoadCallback {

    /**
     * @param pluginName  the plugin
     * @param forceUpdate whether the plugin must be updated before use
     * @param loaded      whether the plugin was loaded and started
     */
    void onResult(String pluginName, boolean forceUpdate, boolean loaded);
}
