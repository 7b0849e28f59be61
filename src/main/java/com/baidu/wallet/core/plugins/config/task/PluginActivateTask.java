/*
 * When executed, runs an install of the named plugin through PluginInstallManager, passing the
 * activity currently stored in PluginConfigManager.
 */
package com.baidu.wallet.core.plugins.config.task;

import android.content.Context;

import com.baidu.wallet.core.statemachine.EventDispatcher;
import com.baidu.wallet.core.statemachine.EventDispatcher.PluginLifecycle;
import com.baidu.wallet.core.plugins.config.PluginConfigManager;
import com.baidu.wallet.core.plugins.pluginmanager.PluginInstallManager;

public class PluginActivateTask
  implements PluginLifecycle
{
  private Context context;
  private String pluginName;

  public PluginActivateTask(Context context, String pluginName, EventDispatcher callback)
  {
    this.context = context;
    this.pluginName = pluginName;
  }

  @Override
  public void execute()
  {
    // The activity is fetched at execute time, so it is null until setActivity has been called.
    PluginInstallManager.getInstance().install(false, this.context, this.pluginName, true, false, PluginConfigManager.getInstance().getActivity());
  }
}
