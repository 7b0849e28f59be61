/*
 * Handles a confirm click on the dialog of PluginConfigManager's activity. It dismisses the dialog
 * and sets the ignore-version flag for the task's plugin. It then starts that plugin through
 * PluginInstallManager, hosted by the same activity.
 */
package com.baidu.wallet.core.plugins.config.task;

import android.view.View;

import com.baidu.wallet.core.plugins.config.PluginConfigManager;
import com.baidu.wallet.core.plugins.pluginmanager.PluginInstallManager;

class ConfirmClickListener implements View.OnClickListener {
    final PluginInstallTask task;

    ConfirmClickListener(PluginInstallTask pluginInstallTask) {
        this.task = pluginInstallTask;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PluginConfigManager.getInstance().getActivity().getDialog().dismiss();
        // The flag is set before startPlugin runs, so it is already recorded when the plugin
        // starts.
        PluginConfigManager.getInstance().setIgnoreVersion(this.task.context, this.task.pluginName, true);
        PluginInstallManager.getInstance().startPlugin(false, this.task.context, this.task.pluginName, false, true, PluginConfigManager.getInstance().getActivity());
    }
}
