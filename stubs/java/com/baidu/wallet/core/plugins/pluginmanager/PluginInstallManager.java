// Stand-in for the Baidu wallet SDK's PluginInstallManager, which is not served by any registry. The
// real class loads a plugin APK's code into the app, a plugin host that is not rebuilt here: this
// plain stand-in records the plugin files in <files>/plugins/ as installed and reports every load
// as not done.
package com.baidu.wallet.core.plugins.pluginmanager;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

/**
 * Installs and starts the wallet's plugins, by plugin name.
 */
public final class PluginInstallManager {

    private static PluginInstallManager instance;

    private final HashMap<String, PluginHolder> holders = new HashMap<>();

    public static synchronized PluginInstallManager getInstance() {
        if (instance == null) {
            instance = new PluginInstallManager();
        }
        return instance;
    }

    public HashMap<String, PluginHolder> getPluginHolders() {
        return holders;
    }

    /**
     * Deletes the plugin's file and forgets it.
     */
    public static void clearPluginFiles(Context context, String pluginName) {
        new File(pluginFile(context, pluginName)).delete();
        getInstance().holders.remove(pluginName);
    }

    public void install(boolean silent, Context context, String pluginName, boolean forceUpdate, boolean launch, PluginLoadCallback callback) {
        installPlugin(silent, context, pluginName, forceUpdate, launch, callback);
    }

    /**
     * Records the plugin as installed when its file is there. Its code can't be run by this
     * stand-in, so the callback hears that it was not loaded.
     */
    public void installPlugin(boolean silent, Context context, String pluginName, boolean forceUpdate, boolean launch, PluginLoadCallback callback) {
        File apk = new File(pluginFile(context, pluginName));
        if (apk.exists()) {
            holders.put(pluginName, new PluginHolder(apk));
        }
        if (callback != null) {
            callback.onResult(pluginName, forceUpdate, false);
        }
    }

    /**
     * Forgets the installed plugin, then installs it again.
     */
    public void reinstall(boolean silent, Context context, String pluginName, boolean forceUpdate, boolean launch, PluginLoadCallback callback) {
        holders.remove(pluginName);
        installPlugin(silent, context, pluginName, forceUpdate, launch, callback);
    }

    /**
     * Installs the plugin first when it is not installed or not enabled. Either way the callback
     * hears that it was not loaded.
     */
    public void startPlugin(boolean silent, Context context, String pluginName, boolean forceUpdate, boolean launch, PluginLoadCallback callback) {
        PluginHolder holder = holders.get(pluginName);
        if (holder == null || !holder.enabled) {
            installPlugin(silent, context, pluginName, forceUpdate, launch, callback);
        } else if (callback != null) {
            callback.onResult(pluginName, forceUpdate, false);
        }
    }

    private static String pluginFile(Context context, String pluginName) {
        return context.getFilesDir() + "/plugins/" + pluginName + ".apk";
    }
}
