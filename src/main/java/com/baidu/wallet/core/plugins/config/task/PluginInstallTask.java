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

  public PluginInstallTask(Context paramContext, String paramString, EventDispatcher paramEventDispatcher) {
    this.callback = paramEventDispatcher;
    this.pluginName = paramString;
    this.context = paramContext;
  }

  private void downloadIfNeeded(String paramString) {
    PluginInfo localPluginInfo =(PluginInfo) PluginConfigManager.getInstance().getPluginMap().get(paramString);
    long l = -1L;
    if (localPluginInfo != null) {
      l = localPluginInfo.pluginDownloadId;
    }
    if (l > 0L)
      downloadPlugin(paramString, l);
  }

  private void downloadPlugin(String paramString, long paramLong) {
    PluginConfigManager.getInstance().updatePluginInfo(paramString, paramLong, this.context, null);

    DownloadManager.getInstance(this.context).prepare(paramLong);
    DownloadManager.getInstance(this.context).startDownload(this.context, paramLong, this.progressListener);
  }

  private void updateFromServer(boolean paramBoolean) {
    PluginInfo localPluginInfo = (PluginInfo)PluginConfigManager.getInstance().getPluginMap().get(this.pluginName);
    if (localPluginInfo != null) {
      long l = DownloadManager.getInstance(this.context).createTask(this.pluginName, localPluginInfo.url, false, true, paramBoolean);
      if (l != -1L) {
        PluginConfigManager.getInstance().getActivity().dismissDialog(this.pluginName, false);
        PluginConfigManager.getInstance().updatePluginInfo(this.pluginName, l, this.context, null);

        DownloadManager.getInstance(this.context).addListener(this.context, l, this.progressListener);
      }
    } else {
      PluginConfigManager.getInstance().getActivity().showDialog(this.pluginName, false, false);
    }
  }

  private void checkAndStart() {
    PluginInfo localPluginInfo = (PluginInfo)PluginConfigManager.getInstance().getPluginMap().get(this.pluginName);

    if (NetworkUtils.isNetworkConnected(this.context)) {
      updateFromServer(true);
      PluginInstallManager.getInstance().install(false, this.context, this.pluginName, false, true, PluginConfigManager.getInstance().getActivity());
    } else if ((localPluginInfo != null) && (!PluginConfigManager.getInstance().isVersionIgnored(this.context,this.pluginName))) {
      PluginConfigManager.getInstance().getActivity().showProgress();
      PluginConfigManager.getInstance().getActivity().showConfirmDialog(retryClickListener, cancelClickListener, false);
    } else {
      PluginInstallManager.getInstance().install(false, this.context, this.pluginName, false, true, PluginConfigManager.getInstance().getActivity());
    }
  }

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
