/*
 * Lifecycle step that opens a plugin, or, when a forced update is needed, restarts or resumes its
 * download and installs it. execute starts the plugin directly if no forced update is needed.
 * Otherwise startDownload restarts a paused download, the downloading view is shown, and
 * openOrInstall acts on the code from installOrDownload: 0 means the file is current, 1 means
 * install from local storage, and 2 means wait for LoaderDownloadListener.
 */
package com.baidu.wallet.core.plugins.config.task;

import android.content.Context;
import android.os.Environment;

import com.baidu.wallet.core.download.DownloadManager;
import com.baidu.wallet.core.download.DownloadQuery;
import com.baidu.wallet.core.statemachine.EventDispatcher;
import com.baidu.wallet.core.utils.NetworkUtils;
import com.baidu.wallet.core.plugins.config.PluginConfigManager;
import com.baidu.wallet.core.plugins.config.PluginInfo;
import com.baidu.wallet.core.plugins.pluginmanager.PluginInstallManager;

import java.io.File;

public class PluginLoader implements EventDispatcher.PluginLifecycle {
    public static final String TAG = "l";
    EventDispatcher callback;
    Context context;
    String pluginId;
    private String pluginDir = "";
    private DownloadManager.DownloadListener downloadListener = new LoaderDownloadListener(this);

    public PluginLoader(Context context, String pluginId, EventDispatcher eventDispatcher) {
        this.callback = eventDispatcher;
        this.pluginId = pluginId;
        this.context = context;
        // openOrInstall looks for the APK to install in this internal directory, not in the
        // external downloads path that installOrDownload checks.
        this.pluginDir = this.context.getFilesDir() + "/plugins/";
    }

    /**
     * Returns 0 when the external downloads folder holds name.apk whose version equals the map's
     * version, ignoring case. Returns 2 when the map records a download id above 0, after
     * attaching the listener to it. Returns 1 otherwise. Example: entry version "3.1" and a file
     * reporting "3.1" give 0; no file and a stored id of 57 give 2; no file and id -1 give 1.
     */
    private int installOrDownload(String name, DownloadManager.DownloadListener downloadListener) {
        String version;
        long downloadId;
        String apkPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + name + ".apk";
        File file = new File(apkPath);
        PluginInfo pluginInfo = (PluginInfo) PluginConfigManager.getInstance().getPluginMap().get(name);
        long pendingId = -1;
        if (pluginInfo != null) {
            version = pluginInfo.version;
            downloadId = pluginInfo.pluginDownloadId;
        } else {
            // Without an entry, the result is 0 only if the file's version equals "0"; otherwise
            // it is 1, since the id is -1.
            version = "0";
            downloadId = -1;
        }
        if (file.exists() && PluginConfigManager.getInstance().isEqualIgnoreCase(PluginConfigManager.getPluginVersion(this.context, apkPath), version)) {
            return 0;
        }
        // Ids of 0 or below count as no pending download.
        if (downloadId > 0) {
            pendingId = downloadId;
        }
        if (pendingId > 0) {
            DownloadManager.getInstance(this.context).addListener(this.context, pendingId, downloadListener);
            return 2;
        }
        return 1;
    }

    private void startDownload(String name) {
        long downloadId;
        PluginInfo pluginInfo = (PluginInfo) PluginConfigManager.getInstance().getPluginMap().get(name);
        if (pluginInfo != null) {
            downloadId = pluginInfo.pluginDownloadId;
        } else {
            downloadId = -1;
        }
        // The stored id's current status is queried; with no entry the query uses -1.
        DownloadQuery downloadQuery = new DownloadQuery(downloadId);
        DownloadManager.getInstance(this.context).query(downloadQuery);
        // a paused download is started again once the network is available
        if (downloadQuery.getStatus() == 4 && NetworkUtils.isNetworkAvailable(this.context)) {
            // A paused download is replaced rather than resumed. The stored id is cleared, the old
            // download and listener are removed, a new download is enqueued, and the same listener
            // is attached to it.
            PluginConfigManager.getInstance().updatePluginInfo(this.pluginId, -1L, this.context, pluginInfo.source);
            DownloadManager.getInstance(this.context).removeDownload(downloadId);
            DownloadManager.getInstance(this.context).removeListener(this.context, downloadId, this.downloadListener);
            long newDownloadId = DownloadManager.getInstance(this.context).enqueue(this.pluginId, pluginInfo.url, false, false, false);
            DownloadManager.getInstance(this.context).addListener(this.context, newDownloadId, this.downloadListener);
            // The new id is recorded only if enqueue succeeded, keeping the entry's source value.
            if (newDownloadId != -1) {
                PluginConfigManager.getInstance().updatePluginInfo(this.pluginId, newDownloadId, this.context, pluginInfo.source);
            }
        }
    }

    private void openOrInstall() {
        // Code 2 has no branch: the listener attached in installOrDownload reports completion or
        // failure later.
        int installOrDownload = installOrDownload(this.pluginId, this.downloadListener);
        if (installOrDownload == 0) {
            // The file on disk is already current, so completion is signalled without downloading.
            this.callback.dispatchEvent(PluginEvent.EVENT_DOWNLOADCOMPLETE.getValue());
        } else if (installOrDownload == 1) {
            String apkPath = this.pluginDir + this.pluginId + ".apk";
            File file = new File(apkPath);
            boolean needsForceUpdate = PluginConfigManager.getInstance().needsForceUpdate(this.pluginId);
            if (file.exists()) {
                // Under a forced update the install call gets needsForceUpdate as true and its
                // negation as false; otherwise the reverse.
                PluginInstallManager.getInstance().installPlugin(false, this.context, this.pluginId, needsForceUpdate, !needsForceUpdate, PluginConfigManager.getInstance().getActivity());
            } else {
                PluginConfigManager.getInstance().getActivity().showLoadFailed(this.pluginId, needsForceUpdate);
            }
        }
    }

    @Override // com.baidu.wallet.core.statemachine.EventDispatcher.PluginLifecycle
    public void execute() {
        // Without a forced update, the plugin is started as installed, with the same arguments the
        // install dialog listeners use.
        if (!PluginConfigManager.getInstance().needsForceUpdate(this.pluginId)) {
            PluginInstallManager.getInstance().startPlugin(false, this.context, this.pluginId, false, true, PluginConfigManager.getInstance().getActivity());
            return;
        }
        // startDownload runs first, so any restart it makes happens before openOrInstall inspects
        // the stored download id.
        startDownload(this.pluginId);
        PluginConfigManager.getInstance().getActivity().showDownloading(this.pluginId, true);
        openOrInstall();
    }
}
