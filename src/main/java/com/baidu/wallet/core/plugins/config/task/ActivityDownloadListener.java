/*
 * Reacts to status reports for a download that PluginLauncher.loadPlugin started. On status 8
 * (finished) it detaches itself, clears the stored download id, pushes a final progress update and
 * signals the launcher's dispatcher. On status 16 (failed) it clears the id, cancels the download,
 * detaches, and shows a failure dialog that is wired to the launcher's start and retry listeners.
 * Any other status only refreshes the progress display.
 */
package com.baidu.wallet.core.plugins.config.task;

import com.baidu.wallet.core.download.DownloadManager;
import com.baidu.wallet.core.download.DownloadQuery;
import com.baidu.wallet.core.plugins.config.PluginConfigManager;
import com.baidu.wallet.core.plugins.config.PluginInfo;

class ActivityDownloadListener implements DownloadManager.DownloadListener {
    final PluginLauncher launcher;

    ActivityDownloadListener(PluginLauncher pluginLauncher) {
        this.launcher = pluginLauncher;
    }

    @Override // com.baidu.wallet.core.download.DownloadManager.DownloadListener
    public void onStatusChanged(DownloadQuery downloadQuery) {
        long downloadId;
        // The download id is read from the plugin map on every callback, so it matches what
        // loadPlugin recorded. With no map entry, -1 is passed to the manager calls below.
        PluginInfo pluginInfo = (PluginInfo) PluginConfigManager.getInstance().getPluginMap().get(this.launcher.pluginId);
        if (pluginInfo != null) {
            downloadId = pluginInfo.pluginDownloadId;
        } else {
            downloadId = -1;
        }
        if (downloadQuery.getStatus() == 8) {
            DownloadManager.getInstance(this.launcher.context).removeListener(this.launcher.context, downloadId, this);
            // Storing -1 as the download id marks nothing as pending:
            // PluginLoader.installOrDownload only reattaches to ids above 0.
            PluginConfigManager.getInstance().updatePluginInfo(this.launcher.pluginId, -1L, this.launcher.context, "2");
            PluginConfigManager.getInstance().getActivity().updateProgress(this.launcher.pluginId, downloadQuery, true);
            // The dispatcher is signalled only after the listener is detached and the UI shows
            // completion.
            this.launcher.callback.dispatchEvent(PluginEvent.EVENT_DOWNLOADCOMPLETE.getValue());
        } else if (downloadQuery.getStatus() == 16) {
            PluginConfigManager.getInstance().updatePluginInfo(this.launcher.pluginId, -1L, this.launcher.context, "2");
            DownloadManager.getInstance(this.launcher.context).removeDownload(downloadId);
            DownloadManager.getInstance(this.launcher.context).removeListener(this.launcher.context, downloadId, this);
            // The dialog reuses the launcher's listeners. Start re-enqueues through loadPlugin,
            // and retry closes the plugin.
            PluginConfigManager.getInstance().getActivity().showDownloadFailedDialog(this.launcher.startClickListener, this.launcher.retryClickListener, true);
        } else {
            PluginConfigManager.getInstance().getActivity().updateProgress(this.launcher.pluginId, downloadQuery, true);
        }
    }
}
