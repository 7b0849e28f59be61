package com.baidu.wallet.core.plugins.config.task;

import android.content.Context;
import android.os.Environment;

import com.baidu.wallet.core.statemachine.EventDispatcher;
import com.baidu.wallet.core.statemachine.EventDispatcher.PluginLifecycle;
import com.baidu.wallet.core.utils.FileUtils;
import com.baidu.wallet.core.plugins.config.PluginConfigManager;
import com.baidu.wallet.core.plugins.config.PluginInfo;
import com.baidu.wallet.core.plugins.pluginmanager.PluginInstallManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PluginAssetTask
  implements PluginLifecycle
{
  private static final String TAG = "e";
  protected EventDispatcher callback;
  protected Context context;
  protected String pluginName;
  private String pluginDir = "";

  public PluginAssetTask(Context paramContext, String paramString, EventDispatcher paramEventDispatcher) {
    this.context = paramContext;
    this.pluginDir = (this.context.getFilesDir() + "/plugins/");
    this.pluginName = paramString;
    this.callback = paramEventDispatcher;
  }

  private boolean copyFromAssets(String paramString) {
    String str1 = this.pluginDir + paramString + ".apk";
    String str2 = "plugins/" + paramString + ".apk";
    InputStream localInputStream = null;
    try {
      File localFile1;
      localInputStream = this.context.getAssets().open(str2);
      if (localInputStream != null) {
        localFile1 = new File(this.pluginDir);
        if (!localFile1.exists()) {
          localFile1.mkdir();
        }
        boolean bool= FileUtils.copyStream(localInputStream, new File(str1));

        return bool;
      }
    } catch (Exception localException) {
      localException.printStackTrace();
    } finally {
      if (localInputStream != null) {
        try {
          localInputStream.close();
        } catch (IOException localIOException3) {
          localIOException3.printStackTrace();
        }
      }
    }
    boolean bool=false;
    return bool;
  }

  private void decideLoad() {
    String str = this.pluginName;
    boolean hasAsset = false;
    if (isInstalled(str)) {
      updateFromAssets(this.pluginName);
      hasAsset = true;
    }

    else hasAsset = copyFromAssets(this.pluginName);

    if (hasDownloadedUpdate(this.pluginName)) {
      installFromDownloads(this.pluginName);
    }
    if ((PluginConfigManager.getInstance().isLoaded()) && (getPluginInfo(this.pluginName) != null))
      if (needsUpdate(this.pluginName)) {
        if ((PluginConfigManager.getInstance().needsForceUpdate(this.pluginName)) || (!hasAsset)) {
          callback.dispatchEvent(PluginEvent.EVENT_FORCEDOWNLOAD.getValue());
        }
        else callback.dispatchEvent(PluginEvent.EVENT_SLIENTDOWNLOAD.getValue());

      }
      else
        callback.dispatchEvent(PluginEvent.EVENT_LOAD.getValue());
    else if (hasAsset) {
      callback.dispatchEvent(PluginEvent.EVENT_LOAD.getValue());

      PluginConfigManager.getInstance().checkUpdate(this.context, null);
    }
    else {
      callback.dispatchEvent(PluginEvent.EVENT_FORCEDOWNLOAD.getValue());
    }
  }

  private boolean isInstalled(String paramString) {
    String str = this.pluginDir + paramString + ".apk";

    File localFile = new File(str);
    if (!localFile.exists()) {
      return false;
    }
    return true;
  }

  // Replaces the installed plugin with the bundled asset when the asset has a higher version.
  private boolean updateFromAssets(String paramString) {
    boolean copied = true;

    String str1 = this.pluginDir + paramString + "_backup.apk";
    String str2 = this.pluginDir + paramString + ".apk";

    File localFile1=null;
    InputStream localInputStream = null;
    String str3=null;
    String str4=null;
    try {
      localInputStream = this.context.getAssets().open("plugins/" + paramString + ".apk");
      if (localInputStream != null) {
        localFile1 = new File(this.pluginDir);
        if (!localFile1.exists()) {
          localFile1.mkdir();
        }
        File localFile2 = new File(str1);
        copied = FileUtils.copyStream(localInputStream, localFile2);
        str3 = PluginConfigManager.getPluginVersion(this.context, str1);
        str4 = PluginConfigManager.getPluginVersion(this.context, str2);

        if (PluginConfigManager.getInstance().compareVersion(str3, str4) > 0) {
          PluginInstallManager.clearPluginFiles(this.context, paramString);
          FileUtils.copyFile(localFile2, new File(str2));
        }
        localFile2.delete();
      }
    } catch (IOException localIOException) {
      localIOException.printStackTrace();
    } finally {
      if (localInputStream != null) {
        try {
          localInputStream.close();
        } catch (IOException localIOException2) {
          localIOException2.printStackTrace();
        }
      }
    }

    return copied;
  }

  private PluginInfo getPluginInfo(String paramString) {
    return (PluginInfo)PluginConfigManager.getInstance().getPluginMap().get(paramString);
  }

  private boolean needsUpdate(String paramString) {
    String str2 = this.pluginDir + paramString + ".apk";
    String str3 = PluginConfigManager.getPluginVersion(this.context, str2);
    PluginInfo localPluginInfo = getPluginInfo(paramString);
    String str1 = "";
    boolean isIgnore = false;
    if (localPluginInfo != null) {
      str1 = localPluginInfo.version;
      isIgnore = "0".equalsIgnoreCase(localPluginInfo.update);
    }
    if (isIgnore) {
      return false;
    }

    return !PluginConfigManager.getInstance().isEqualIgnoreCase(str3, str1);
  }

  private boolean hasDownloadedUpdate(String paramString) {
    String str1 = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + paramString + ".apk";

    File localFile = new File(str1);
    String str2 = this.pluginDir + paramString + ".apk";

    String str3 = PluginConfigManager.getPluginVersion(this.context, str2);
    String str4 = PluginConfigManager.getPluginVersion(this.context, str1);

    return (localFile.exists()) && (!PluginConfigManager.getInstance().isEqualIgnoreCase(str4, str3));
  }

  private void installFromDownloads(String paramString)
  {
    String str1 = this.pluginDir + paramString + ".apk";
    String str2 = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + paramString + ".apk";
    File localFile = new File(this.pluginDir + paramString + "_backup.apk");
    try
    {
      FileUtils.copyFile(new File(str2), localFile);
      PluginInstallManager.clearPluginFiles(this.context, paramString);
      FileUtils.copyFile(localFile, new File(str1));
    } catch (IOException localIOException) {
      localIOException.printStackTrace();
    }finally {
      localFile.delete();
      new File(str2).delete();
    }
  }

  @Override
  public void execute()
  {
    decideLoad();
  }
}
