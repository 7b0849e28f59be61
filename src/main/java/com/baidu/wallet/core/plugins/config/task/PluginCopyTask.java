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

  public PluginCopyTask(Context paramContext, String paramString, EventDispatcher paramEventDispatcher) {
    this.context = paramContext;
    this.pluginDir = (this.context.getFilesDir() + "/plugins/");
    this.pluginName = paramString;
    this.callback = paramEventDispatcher;
    this.context = paramContext;
  }

  // Moves the plugin APK from the public Downloads folder into the plugin directory.
  private void installFromDownloads(String paramString)
  {
    PluginInstallManager.clearPluginFiles(this.context, paramString);

    String str1 = this.pluginDir + paramString + ".apk";
    String str2 = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + paramString + ".apk";
    File localFile1 = new File(this.pluginDir);
    if (!localFile1.exists()) {
      localFile1.mkdirs();
    }
    try {
      FileUtils.copyFile(new File(str2), new File(str1));
      new File(str2).delete();
    } catch (IOException localIOException) {
      localIOException.printStackTrace();
      new File(str1).delete();
    }
  }

  @Override
  public void execute()
  {
    installFromDownloads(this.pluginName);
    this.callback.dispatchEvent(PluginEvent.EVENT_LOAD.getValue());
  }
}
