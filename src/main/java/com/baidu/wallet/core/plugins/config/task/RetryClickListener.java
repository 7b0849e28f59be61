/*
 * Handles a click on the retry button of the download dialog. It dismisses the activity's dialog
 * and closes the launcher's plugin with the same flags loadPlugin uses when the plugin has no
 * entry. No download is started.
 */
package com.baidu.wallet.core.plugins.config.task;

import android.view.View;

import com.baidu.wallet.core.plugins.config.PluginConfigManager;

class RetryClickListener implements View.OnClickListener {
    final PluginLauncher launcher;

    RetryClickListener(PluginLauncher pluginLauncher) {
        this.launcher = pluginLauncher;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PluginConfigManager.getInstance().getActivity().getDialog().dismiss();
        PluginConfigManager.getInstance().getActivity().closePlugin(this.launcher.pluginId, true, false);
    }
}
