/*
 * Handles a click on the start button of the download dialog. It calls loadPlugin and then
 * dismisses the activity's dialog. Because of this order, the downloading view is shown while the
 * prompt dialog is still open.
 */
package com.baidu.wallet.core.plugins.config.task;

import android.view.View;

import com.baidu.wallet.core.plugins.config.PluginConfigManager;

class StartClickListener implements View.OnClickListener {
    final PluginLauncher launcher;

    StartClickListener(PluginLauncher pluginLauncher) {
        this.launcher = pluginLauncher;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.launcher.loadPlugin();
        PluginConfigManager.getInstance().getActivity().getDialog().dismiss();
    }
}
