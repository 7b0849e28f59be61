/*
 * Acts on the loaded plugin after a config change. With a forced update pending, an existing
 * holder is disabled, dropped from the install manager and reinstalled; otherwise the holder is
 * only disabled. Results go to the activity stored in PluginConfigManager.
 */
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

  public PluginReloadTask(Context context, String pluginName)
  {
    this.context = context;
    this.pluginName = pluginName;
  }

  @Override
  public void execute()
  {
    reloadPlugin(this.pluginName, PluginConfigManager.getInstance().getActivity());
  }

  public void reloadPlugin(String pluginName, PluginLoadCallback callback)
  {
    // Flag "2" leads to a full reinstall. In the other case, if the install manager's holder map
    // is null, no result is reported at all.
    if (PluginConfigManager.getInstance().needsForceUpdate(this.pluginName)) {
      PluginHolder holder = (PluginHolder)PluginInstallManager.getInstance().getPluginHolders().get(this.pluginName);

      if (holder != null) {
        holder.setEnabled(false);
        PluginInstallManager.getInstance().getPluginHolders().remove(pluginName);

        PluginInstallManager.getInstance().reinstall(false, this.context, this.pluginName, true, false, callback);
      } else {
        // Forced, but nothing is loaded to replace, so the result is reported at once with true as
        // the second argument.
        callback.onResult(pluginName, true, false);
      }

    }
    else if (PluginInstallManager.getInstance().getPluginHolders() != null) {
      PluginHolder holder = (PluginHolder)PluginInstallManager.getInstance().getPluginHolders().get(this.pluginName);
      if (holder != null) {
        holder.setEnabled(false);
      }
      callback.onResult(pluginName, false, false);
    }
  }
}
