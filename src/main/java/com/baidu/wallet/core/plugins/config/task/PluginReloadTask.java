package com.baidu.wallet.core.plugins.config.task;

import android.content.Context;

import com.baidu.wallet.core.statemachine.EventDispatcher.PluginLifecycle;
import com.baidu.wallet.core.plugins.config.PluginConfigManager;
import com.baidu.wallet.core.plugins.pluginmanager.PluginHolder;
import com.baidu.wallet.core.plugins.pluginmanager.PluginInstallManager;
import com.baidu.wallet.core.plugins.pluginmanager.PluginLoadCallback;

public class PluginReloadTask
  implements PluginLifecycle
{
  private final Context context;
  private final String pluginName;

  public PluginReloadTask(Context paramContext, String paramString)
  {
    this.context = paramContext;
    this.pluginName = paramString;
  }

  @Override
  public void execute()
  {
    reloadPlugin(this.pluginName, PluginConfigManager.getInstance().getActivity());
  }

  public void reloadPlugin(String paramString, PluginLoadCallback paramPluginLoadCallback)
  {
    if (PluginConfigManager.getInstance().needsForceUpdate(this.pluginName)) {
      PluginHolder localPluginHolder1 = (PluginHolder)PluginInstallManager.getInstance().getPluginHolders().get(this.pluginName);

      if (localPluginHolder1 != null) {
        localPluginHolder1.setEnabled(false);
        PluginInstallManager.getInstance().getPluginHolders().remove(paramString);

        PluginInstallManager.getInstance().reinstall(false, this.context, this.pluginName, true, false, paramPluginLoadCallback);
      } else {
        paramPluginLoadCallback.onResult(paramString, true, false);
      }

    }
    else if (PluginInstallManager.getInstance().getPluginHolders() != null) {
      PluginHolder localPluginHolder2 = (PluginHolder)PluginInstallManager.getInstance().getPluginHolders().get(this.pluginName);
      if (localPluginHolder2 != null) {
        localPluginHolder2.setEnabled(false);
      }
      paramPluginLoadCallback.onResult(paramString, false, false);
    }
  }
}
