/*
 * Decides how a plugin gets onto disk and which state-machine event follows. It first makes sure
 * the plugin directory holds an APK, copying it from the app's bundled assets or upgrading it from
 * them. It then adopts a newer APK with the same signatures from the public Downloads folder. With
 * server config loaded it compares versions and dispatches load, silent download or forced
 * download; without that config it loads the local copy and starts a background check, or forces a
 * download. Each execute dispatches exactly one event.
 */
package com.baidu.wallet.core.plugins.config.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import java.util.Arrays;

public class PluginAssetTask
  implements PluginLifecycle
{
  private static final String TAG = "e";
  protected EventDispatcher callback;
  protected Context context;
  protected String pluginName;
  private String pluginDir = "";

  public PluginAssetTask(Context context, String pluginName, EventDispatcher callback) {
    this.context = context;
    this.pluginDir = (this.context.getFilesDir() + "/plugins/");
    this.pluginName = pluginName;
    this.callback = callback;
  }

  /**
   * Copies plugins/<name>.apk from the assets into the plugin directory. Returns false when the
   * asset is missing or the copy fails, and the stream is closed in every case.
   */
  private boolean copyFromAssets(String pluginName) {
    String targetPath = this.pluginDir + pluginName + ".apk";
    String assetPath = "plugins/" + pluginName + ".apk";
    InputStream inputStream = null;
    try {
      File dir;
      inputStream = this.context.getAssets().open(assetPath);
      if (inputStream != null) {
        dir = new File(this.pluginDir);
        if (!dir.exists()) {
          dir.mkdir();
        }
        boolean copied= FileUtils.copyStream(inputStream, new File(targetPath));

        return copied;
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    boolean copied=false;
    return copied;
  }

  private void decideLoad() {
    String name = this.pluginName;
    boolean hasAsset = false;
    // An installed APK counts as a local copy whether or not the asset upgrade succeeds.
    if (isInstalled(name)) {
      updateFromAssets(this.pluginName);
      hasAsset = true;
    }

    else hasAsset = copyFromAssets(this.pluginName);

    if (hasDownloadedUpdate(this.pluginName)) {
      installFromDownloads(this.pluginName);
    }
    // Server data decides only when checkUpdate has succeeded and this plugin is in the table. If
    // an update is needed, flag "2" or the lack of a local copy forces a download, and any other
    // case downloads silently; with no update needed, the plugin loads.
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
      // Without usable server data, the local copy loads at once and the config is refreshed in
      // the background with no callback.
      callback.dispatchEvent(PluginEvent.EVENT_LOAD.getValue());

      PluginConfigManager.getInstance().checkUpdate(this.context, null);
    }
    else {
      // With neither a local copy nor server data, only a forced download remains.
      callback.dispatchEvent(PluginEvent.EVENT_FORCEDOWNLOAD.getValue());
    }
  }

  private boolean isInstalled(String pluginName) {
    String apkPath = this.pluginDir + pluginName + ".apk";

    File apkFile = new File(apkPath);
    if (!apkFile.exists()) {
      return false;
    }
    return true;
  }

  // Replaces the installed plugin with the bundled asset when the asset has a higher version.
  private boolean updateFromAssets(String pluginName) {
    boolean copied = true;

    // The asset is written to _backup.apk first because an archive's version is read from a file
    // path. The backup is deleted afterwards whether or not it replaced the install.
    String backupPath = this.pluginDir + pluginName + "_backup.apk";
    String apkPath = this.pluginDir + pluginName + ".apk";

    File dir=null;
    InputStream inputStream = null;
    String assetVersion=null;
    String installedVersion=null;
    try {
      inputStream = this.context.getAssets().open("plugins/" + pluginName + ".apk");
      if (inputStream != null) {
        dir = new File(this.pluginDir);
        if (!dir.exists()) {
          dir.mkdir();
        }
        File backupFile = new File(backupPath);
        copied = FileUtils.copyStream(inputStream, backupFile);
        assetVersion = PluginConfigManager.getPluginVersion(this.context, backupPath);
        installedVersion = PluginConfigManager.getPluginVersion(this.context, apkPath);

        // Only a strictly newer asset replaces the install, e.g. asset 2.0 over installed 1.9;
        // equal versions leave it untouched.
        if (PluginConfigManager.getInstance().compareVersion(assetVersion, installedVersion) > 0) {
          PluginInstallManager.clearPluginFiles(this.context, pluginName);
          FileUtils.copyFile(backupFile, new File(apkPath));
        }
        backupFile.delete();
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    return copied;
  }

  private PluginInfo getPluginInfo(String pluginName) {
    return (PluginInfo)PluginConfigManager.getInstance().getPluginMap().get(pluginName);
  }

  /**
   * Flag "0" suppresses updates entirely. Otherwise any difference counts, so a server version
   * older than the installed one still reports an update, and a missing APK reads as "0".
   */
  private boolean needsUpdate(String pluginName) {
    String apkPath = this.pluginDir + pluginName + ".apk";
    String installedVersion = PluginConfigManager.getPluginVersion(this.context, apkPath);
    PluginInfo pluginInfo = getPluginInfo(pluginName);
    String latestVersion = "";
    boolean isIgnore = false;
    if (pluginInfo != null) {
      latestVersion = pluginInfo.version;
      isIgnore = "0".equalsIgnoreCase(pluginInfo.update);
    }
    if (isIgnore) {
      return false;
    }

    return !PluginConfigManager.getInstance().isEqualIgnoreCase(installedVersion, latestVersion);
  }

  /**
   * Needs the download to exist, be strictly newer and share the installed copy's signatures. With
   * no installed APK the signer check fails, so a download never creates a first install here.
   */
  private boolean hasDownloadedUpdate(String pluginName) {
    String downloadPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + pluginName + ".apk";

    File downloadFile = new File(downloadPath);
    String apkPath = this.pluginDir + pluginName + ".apk";

    String installedVersion = PluginConfigManager.getPluginVersion(this.context, apkPath);
    String downloadVersion = PluginConfigManager.getPluginVersion(this.context, downloadPath);

    return (downloadFile.exists()) && (PluginConfigManager.getInstance().compareVersion(downloadVersion, installedVersion) > 0)
        && sameSigner(apkPath, downloadPath);
  }

  // Any app can write to the shared downloads folder, so only an APK signed like the installed plugin is taken.
  private boolean sameSigner(String apkPath, String downloadPath) {
    PackageInfo installed = this.context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
    PackageInfo downloaded = this.context.getPackageManager().getPackageArchiveInfo(downloadPath, PackageManager.GET_SIGNATURES);
    // Arrays.equals compares each Signature in order, so any difference in count or content
    // rejects the download.
    return installed != null && downloaded != null && installed.signatures != null && installed.signatures.length > 0
        && Arrays.equals(installed.signatures, downloaded.signatures);
  }

  private void installFromDownloads(String pluginName)
  {
    String apkPath = this.pluginDir + pluginName + ".apk";
    String downloadPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + pluginName + ".apk";
    File backupFile = new File(this.pluginDir + pluginName + "_backup.apk");
    try
    {
      // Copying to the backup first means a failed read throws before clearPluginFiles runs, which
      // leaves the current install intact. The download and the backup are deleted in every case.
      FileUtils.copyFile(new File(downloadPath), backupFile);
      PluginInstallManager.clearPluginFiles(this.context, pluginName);
      FileUtils.copyFile(backupFile, new File(apkPath));
    } catch (IOException e) {
      e.printStackTrace();
    }finally {
      backupFile.delete();
      new File(downloadPath).delete();
    }
  }

  @Override
  public void execute()
  {
    decideLoad();
  }
}
