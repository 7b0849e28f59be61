/*
 * Result callback that PluginLauncher.showDownloadPrompt passes to checkUpdate when the plugin map
 * has no entry for the launcher's plugin. Both outcomes first dismiss the dialog with id 0 that
 * showDownloadPrompt opened. Success then shows the same download dialog the prompt shows
 * directly, and failure closes the plugin.
 */
package com.baidu.wallet.core.plugins.config.task;

import com.baidu.wallet.core.beans.ResultCallback;
import com.baidu.wallet.core.utils.DialogUtils;
import com.baidu.wallet.core.plugins.config.PluginConfigManager;

class PluginInstallCallback implements ResultCallback {
    final PluginLauncher launcher;

    PluginInstallCallback(PluginLauncher pluginLauncher) {
        this.launcher = pluginLauncher;
    }

    @Override // com.baidu.wallet.core.beans.ResultCallback
    public void onSuccess(int code, Object result, String message) {
        // Dialog id 0 matches the DialogUtils.showDialog call in showDownloadPrompt.
        DialogUtils.dismissDialog(PluginConfigManager.getInstance().getActivity(), 0);
        PluginConfigManager.getInstance().getActivity().prepareDialog();
        // The plugin map is not checked again here; if the entry is still missing, a later start
        // click reaches loadPlugin, which closes the plugin.
        PluginConfigManager.getInstance().getActivity().showDownloadDialog(this.launcher.startClickListener, this.launcher.retryClickListener, true);
    }

    @Override // com.baidu.wallet.core.beans.ResultCallback
    public void onFailure(int code, int errorCode, String message) {
        DialogUtils.dismissDialog(PluginConfigManager.getInstance().getActivity(), 0);
        PluginConfigManager.getInstance().getActivity().closePlugin(this.launcher.pluginId, true, false);
    }
}
