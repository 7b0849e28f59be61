/*
 * Reacts to status reports for a download that PluginLoader started or reattached to. Completion
 * detaches the listener, clears the stored id and dispatches the completion event. Failure clears
 * the id, cancels the download, detaches, and shows the load-failed view. Other statuses update
 * progress. Unlike ActivityDownloadListener, it keeps the entry's own source value, and it passes
 * the plugin's force-update flag to the UI instead of a fixed true.
 */
package com.baidu.wallet.core.plugins.config.task;

import com.baidu.wallet.core.download.DownloadManager;
import com.baidu.wallet.core.download.DownloadQuery;
import com.baidu.wallet.core.plugins.config.PluginConfigManager;
import com.baidu.wallet.core.plugins.config.PluginInfo;

class LoaderDownloadListener implements DownloadManager.DownloadListener {
    final PluginLoader loader;

    LoaderDownloadListener(PluginLoader pluginLoader) {
        this.loader = pluginLoader;
    }

    @Override // com.baidu.wallet.core.download.DownloadManager.DownloadListener
    public void onStatusChanged(DownloadQuery downloadQuery) {
        long downloadId;
        PluginInfo pluginInfo = (PluginInfo) PluginConfigManager.getInstance().getPluginMap().get(this.loader.pluginId);
        if (pluginInfo != null) {
            downloadId = pluginInfo.pluginDownloadId;
        } else {
            downloadId = -1;
        }
        if (downloadQuery.getStatus() == 8) {
            DownloadManager.getInstance(this.loader.context).removeListener(this.loader.context, downloadId, this);
            // The source value comes from the entry, so with no entry the stored info is left as
            // it is.
            if (pluginInfo != null) {
                PluginConfigManager.getInstance().updatePluginInfo(this.loader.pluginId, -1L, this.loader.context, pluginInfo.source);
            }
            // No final progress update is pushed here, unlike the launcher's listener.
            this.loader.callback.dispatchEvent(PluginEvent.EVENT_DOWNLOADCOMPLETE.getValue());
        } else if (downloadQuery.getStatus() == 16) {
            if (pluginInfo != null) {
                PluginConfigManager.getInstance().updatePluginInfo(this.loader.pluginId, -1L, this.loader.context, pluginInfo.source);
            }
            DownloadManager.getInstance(this.loader.context).removeDownload(downloadId);
            DownloadManager.getInstance(this.loader.context).removeListener(this.loader.context, downloadId, this);
            // The failure view receives the same force-update flag as the progress updates in the
            // else branch.
            PluginConfigManager.getInstance().getActivity().showLoadFailed(this.loader.pluginId, PluginConfigManager.getInstance().needsForceUpdate(this.loader.pluginId));
        } else {
            PluginConfigManager.getInstance().getActivity().updateProgress(this.loader.pluginId, downloadQuery, PluginConfigManager.getInstance().needsForceUpdate(this.loader.pluginId));
        }
    }
}
