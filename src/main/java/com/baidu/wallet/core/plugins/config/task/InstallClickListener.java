/*
 * Handles an install click by running the install task's runTask first. It then dismisses the
 * activity's dialog and starts the plugin with the same arguments ConfirmClickListener passes, but
 * without setting the ignore-version flag.
 */
package com.baidu.wallet.core.plugins.config.task;

import android.view.View;

import com.baidu.wallet.core.plugins.config.PluginConfigManager;
import com.baidu.wallet.core.plugins.pluginmanager.PluginInstallManager;

class InstallClickListener implements View.OnClickListener {
    final PluginInstallTask task;

    InstallClickListener(PluginInstallTask pluginInstallTask) {
        this.task = pluginInstallTask;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // runTask completes before the dialog is dismissed and the plugin is started.
        this.task.runTask();
        PluginConfigManager.getInstance().getActivity().getDialog().dismiss();
        PluginInstallManager.getInstance().startPlugin(false, this.task.context, this.task.pluginName, false, true, PluginConfigManager.getInstance().getActivity());
    }
}
