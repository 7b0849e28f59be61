/*
 * Starts a plugin's download and install when the state machine executes it. Online, it creates
 * and starts a download for the server URL and calls the install manager. Offline, a known plugin
 * whose version is not ignored gets a confirmation dialog with the retry and cancel listeners, and
 * any other plugin goes straight to install. Download ids are recorded in PluginConfigManager so
 * that a stored download can be resumed, and the three listener fields are built around this task.
 */
package com.baidu.wallet.core.plugins.config.task;

import android.content.Context;
import android.view.View;

import com.baidu.wallet.core.download.DownloadManager;
import com.baidu.wallet.core.download.DownloadManager.DownloadListener;
import com.baidu.wallet.core.statemachine.EventDispatcher;
import com.baidu.wallet.core.statemachine.EventDispatcher.PluginLifecycle;
import com.baidu.wallet.core.utils.NetworkUtils;
import com.baidu.wallet.core.plugins.config.PluginConfigManager;
import com.baidu.wallet.core.plugins.config.PluginInfo;
import com.baidu.wallet.core.plugins.pluginmanager.PluginInstallManager;

public class PluginInstallTask
  implements PluginLifecycle
{
  private static final String TAG = "c";
  EventDispatcher callback;
  Context context;
  private DownloadListener progressListener = new PluginDownloadStatusListener(this);
  private View.OnClickListener retryClickListener = new InstallClickListener(this);
  private View.OnClickListener cancelClickListener = new ConfirmClickListener(this);
  String pluginName;

  public PluginInstallTask(Context context, String pluginName, EventDispatcher callback) {
    this.callback = callback;
    this.pluginName = pluginName;
    this.context = context;
  }

  /**
   * A stored download is resumed only for ids above zero; -1 means none is stored.
   */
  private void downloadIfNeeded(String pluginName) {
    PluginInfo pluginInfo =(PluginInfo) PluginConfigManager.getInstance().getPluginMap().get(pluginName);
    long downloadId = -1L;
    if (pluginInfo != null) {
      downloadId = pluginInfo.pluginDownloadId;
    }
    if (downloadId > 0L)
      downloadPlugin(pluginName, downloadId);
  }

  private void downloadPlugin(String pluginName, long downloadId) {
    // Passing a null flag stores update "0" for the plugin and saves the table before the download
    // restarts.
    PluginConfigManager.getInstance().updatePluginInfo(pluginName, downloadId, this.context, null);

    DownloadManager.getInstance(this.context).prepare(downloadId);
    DownloadManager.getInstance(this.context).startDownload(this.context, downloadId, this.progressListener);
  }

  /**
   * The plugin must be in the table for its url. An id of -1 from createTask means no task was
   * made, so nothing is recorded; a plugin missing from the table gets the dialog instead.
   */
  private void updateFromServer(boolean start) {
    PluginInfo pluginInfo = (PluginInfo)PluginConfigManager.getInstance().getPluginMap().get(this.pluginName);
    if (pluginInfo != null) {
      long downloadId = DownloadManager.getInstance(this.context).createTask(this.pluginName, pluginInfo.url, false, true, start);
      if (downloadId != -1L) {
        PluginConfigManager.getInstance().getActivity().dismissDialog(this.pluginName, false);
        PluginConfigManager.getInstance().updatePluginInfo(this.pluginName, downloadId, this.context, null);

        DownloadManager.getInstance(this.context).addListener(this.context, downloadId, this.progressListener);
      }
    } else {
      PluginConfigManager.getInstance().getActivity().showDialog(this.pluginName, false, false);
    }
  }

  private void checkAndStart() {
    PluginInfo pluginInfo = (PluginInfo)PluginConfigManager.getInstance().getPluginMap().get(this.pluginName);

    if (NetworkUtils.isNetworkConnected(this.context)) {
      updateFromServer(true);
      PluginInstallManager.getInstance().install(false, this.context, this.pluginName, false, true, PluginConfigManager.getInstance().getActivity());
    } else if ((pluginInfo != null) && (!PluginConfigManager.getInstance().isVersionIgnored(this.context,this.pluginName))) {
      PluginConfigManager.getInstance().getActivity().showProgress();
      PluginConfigManager.getInstance().getActivity().showConfirmDialog(retryClickListener, cancelClickListener, false);
    } else {
      PluginInstallManager.getInstance().install(false, this.context, this.pluginName, false, true, PluginConfigManager.getInstance().getActivity());
    }
  }

  /**
   * Resumes any stored download, then registers a fresh task for the server URL without starting
   * it.
   */
  final void runTask()
  {
    downloadIfNeeded(this.pluginName);
    updateFromServer(false);
  }

  @Override
  public void execute() {
    checkAndStart();
  }
}
