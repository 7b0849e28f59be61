/*
 * Lifecycle step that offers to download a plugin. execute shows a download dialog, first fetching
 * configuration through checkUpdate if the plugin map lacks an entry. StartClickListener calls
 * loadPlugin, which enqueues the download from the entry's url, attaches ActivityDownloadListener
 * and records the id. RetryClickListener closes the plugin. The package-private fields are read
 * directly by these helper classes.
 */
package com.baidu.wallet.core.plugins.config.task;

import android.content.Context;
import android.view.View;

import com.baidu.wallet.core.download.DownloadManager;
import com.baidu.wallet.core.statemachine.EventDispatcher;
import com.baidu.wallet.core.utils.DialogUtils;
import com.baidu.wallet.core.plugins.config.PluginConfigManager;
import com.baidu.wallet.core.plugins.config.PluginInfo;

public class PluginLauncher implements EventDispatcher.PluginLifecycle {
    private static final String TAG = "q";
    EventDispatcher callback;
    Context context;
    String pluginId;
    /**
     * One listener instance per launcher, so the listener that addListener attaches is the same
     * object the status listener later removes.
     */
    private DownloadManager.DownloadListener downloadListener = new ActivityDownloadListener(this);
    View.OnClickListener startClickListener = new StartClickListener(this);
    View.OnClickListener retryClickListener = new RetryClickListener(this);

    public PluginLauncher(Context context, String pluginId, EventDispatcher eventDispatcher) {
        this.context = context;
        this.pluginId = pluginId;
        this.callback = eventDispatcher;
    }

    /**
     * Needs a map entry for the plugin; without one it closes the plugin instead of downloading.
     */
    final void loadPlugin() {
        PluginInfo pluginInfo = (PluginInfo) PluginConfigManager.getInstance().getPluginMap().get(this.pluginId);
        if (pluginInfo != null) {
            long downloadId = DownloadManager.getInstance(this.context).enqueue(this.pluginId, pluginInfo.url, false, false, false);
            // The listener is attached even when enqueue returns -1.
            DownloadManager.getInstance(this.context).addListener(this.context, downloadId, this.downloadListener);
            // The downloading view and the stored id are updated only for a real id; on -1 nothing
            // more happens.
            if (downloadId != -1) {
                PluginConfigManager.getInstance().getActivity().showDownloading(this.pluginId, true);
                PluginConfigManager.getInstance().updatePluginInfo(this.pluginId, downloadId, this.context, "2");
                return;
            }
            return;
        }
        PluginConfigManager.getInstance().getActivity().closePlugin(this.pluginId, true, false);
    }

    private void showDownloadPrompt() {
        // A missing entry means there is no url to offer yet, so configuration is fetched first
        // and PluginInstallCallback shows the dialog afterwards.
        if (((PluginInfo) PluginConfigManager.getInstance().getPluginMap().get(this.pluginId)) == null) {
            DialogUtils.showDialog(PluginConfigManager.getInstance().getActivity(), 0, "");
            PluginConfigManager.getInstance().checkUpdate(this.context, new PluginInstallCallback(this));
            return;
        }
        PluginConfigManager.getInstance().getActivity().prepareDialog();
        PluginConfigManager.getInstance().getActivity().showDownloadDialog(this.startClickListener, this.retryClickListener, true);
    }

    @Override // com.baidu.wallet.core.statemachine.EventDispatcher.PluginLifecycle
    public void execute() {
        showDownloadPrompt();
    }
}
