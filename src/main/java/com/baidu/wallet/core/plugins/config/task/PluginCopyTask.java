/*
 * Moves a plugin APK that a download left in the public Downloads folder into the plugin
 * directory, then signals the state machine to load.
 */
package com.baidu.wallet.core.plugins.config.task;

import android.content.Context;
import android.os.Environment;

import com.baidu.wallet.core.statemachine.EventDispatcher;
import com.baidu.wallet.core.statemachine.EventDispatcher.PluginLifecycle;
import com.baidu.wallet.core.utils.FileUtils;
import com.baidu.wallet.core.plugins.pluginmanager.PluginInstallManager;

import java.io.File;
import java.io.IOException;

public class PluginCopyTask
  implements PluginLifecycle
{
  public final String TAG = PluginCopyTask.class.getSimpleName();
  protected EventDispatcher callback;
  private Context context;
  private String pluginDir = "";
  private String pluginName;

  public PluginCopyTask(Context context, String pluginName, EventDispatcher callback) {
    this.context = context;
    this.pluginDir = (this.context.getFilesDir() + "/plugins/");
    this.pluginName = pluginName;
    this.callback = callback;
    this.context = context;
  }

  // Moves the plugin APK from the public Downloads folder into the plugin directory.
  private void installFromDownloads(String pluginName)
  {
    // Existing plugin files are cleared before the copy, so a failed copy leaves no installed APK
    // at all.
    PluginInstallManager.clearPluginFiles(this.context, pluginName);

    String apkPath = this.pluginDir + pluginName + ".apk";
    String downloadPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + pluginName + ".apk";
    File dir = new File(this.pluginDir);
    if (!dir.exists()) {
      dir.mkdirs();
    }
    try {
      // The download is deleted only after a successful copy. On failure the partial target is
      // removed and the download stays in place.
      FileUtils.copyFile(new File(downloadPath), new File(apkPath));
      new File(downloadPath).delete();
    } catch (IOException e) {
      e.printStackTrace();
      new File(apkPath).delete();
    }
  }

  @Override
  public void execute()
  {
    installFromDownloads(this.pluginName);
    // EVENT_LOAD is dispatched even when the copy failed.
    this.callback.dispatchEvent(PluginEvent.EVENT_LOAD.getValue());
  }
}
