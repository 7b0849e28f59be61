/*
 * Reacts to status reports for a download that belongs to a PluginInstallTask, keyed by the task's
 * plugin name. On completion it detaches, clears the stored id with a null source, dispatches the
 * completion event and shows a long toast. On failure it clears the id, cancels the download,
 * shows a failure toast, detaches, and shows the load-failed view. Intermediate statuses fall
 * through both branches, so no progress is displayed.
 */
package com.baidu.wallet.core.plugins.config.task;

import android.widget.Toast;

import com.baidu.wallet.core.download.DownloadManager;
import com.baidu.wallet.core.download.DownloadQuery;
import com.baidu.wallet.core.utils.ResourceUtils;
import com.baidu.wallet.core.plugins.config.PluginConfigManager;
import com.baidu.wallet.core.plugins.config.PluginInfo;

class PluginDownloadStatusListener implements DownloadManager.DownloadListener {
    final PluginInstallTask task;

    PluginDownloadStatusListener(PluginInstallTask pluginInstallTask) {
        this.task = pluginInstallTask;
    }

    @Override // com.baidu.wallet.core.download.DownloadManager.DownloadListener
    public void onStatusChanged(DownloadQuery downloadQuery) {
        long downloadId;
        PluginInfo pluginInfo = (PluginInfo) PluginConfigManager.getInstance().getPluginMap().get(this.task.pluginName);
        if (pluginInfo != null) {
            downloadId = pluginInfo.pluginDownloadId;
        } else {
            downloadId = -1;
        }
        // 8: download finished, 16: download failed
        if (downloadQuery.getStatus() == 8) {
            DownloadManager.getInstance(this.task.context).removeListener(this.task.context, downloadId, this);
            // A null source is passed here, where the loader keeps the entry's source and the
            // launcher passes "2".
            PluginConfigManager.getInstance().updatePluginInfo(this.task.pluginName, -1L, this.task.context, null);
            this.task.callback.dispatchEvent(PluginEvent.EVENT_DOWNLOADCOMPLETE.getValue());
            // The toast is built on the application context, and duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(PluginConfigManager.getInstance().getActivity().getApplicationContext(), ResourceUtils.getString(PluginConfigManager.getInstance().getActivity(), "bd_wallet_load_complete_tips"), 1).show();
        } else if (downloadQuery.getStatus() == 16) {
            PluginConfigManager.getInstance().updatePluginInfo(this.task.pluginName, -1L, this.task.context, null);
            // On failure the id is cleared and the download removed before the listener is
            // detached, the reverse of the success order.
            DownloadManager.getInstance(this.task.context).removeDownload(downloadId);
            Toast.makeText(PluginConfigManager.getInstance().getActivity().getApplicationContext(), ResourceUtils.getString(PluginConfigManager.getInstance().getActivity(), "bd_wallet_load_fail_tips"), 1).show();
            DownloadManager.getInstance(this.task.context).removeListener(this.task.context, downloadId, this);
            // The force-update flag is fixed at false here, whatever the plugin map says.
            PluginConfigManager.getInstance().getActivity().showLoadFailed(this.task.pluginName, false);
        }
    }
}
