/*
 * Keeps one shared table of plugin config entries keyed by plugin name, stores it as a JSON array
 * in the "plugin_config" preference and refreshes it from the server. checkUpdate sends the
 * versions of the APKs found in the plugin directory. A valid reply is merged into the table,
 * saved, marked loaded and read back before the caller hears of it. The plugin tasks query the
 * same table for update flags, download ids and per-version ignore flags, and fetch the current
 * plugin activity from this manager.
 */
package com.baidu.wallet.core.plugins.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.baidu.wallet.core.beans.ResultCallback;
import com.baidu.wallet.core.utils.JsonUtils;
import com.baidu.wallet.core.utils.PreferenceUtils;
import com.baidu.wallet.core.plugins.pluginmanager.PluginHolder;
import com.baidu.wallet.core.plugins.pluginmanager.PluginInstallManager;
import com.baidu.wallet.core.plugins.pluginmanager.WalletPluginActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PluginConfigManager
{
  public static final String TAG = "c";
  public static PluginConfigManager instance = null;
  private WalletPluginActivity activity;
  private String pluginDir = "";
  private HashMap<String, PluginInfo> pluginMap = null;
  /**
   * True only after a valid checkUpdate reply, and reset when the request fails; PluginAssetTask
   * checks it before trusting the table.
   */
  boolean loaded = false;

  private PluginConfigManager() {
    this.pluginMap = new HashMap();
    this.loaded = false;
  }

  public static synchronized PluginConfigManager getInstance() {
    if (instance == null) {
      instance = new PluginConfigManager();
    }
    return instance;
  }

  /**
   * Reads versionName from the archive without installing it; a missing or unreadable file yields
   * "0".
   */
  public static String getPluginVersion(Context context, String apkPath) {
    PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, 1);
    if (packageInfo != null) {
      return packageInfo.versionName;
    }
    return "0";
  }

  /**
   * New keys are added as sent. An existing entry keeps its other fields and takes only url,
   * version and update. An update flag of "0" disables an already loaded plugin holder, and any
   * other value enables it. The table is saved even when the reply lists no plugins.
   */
  private void applyResponse(PluginConfigResponse response, Context context) {
    int index = 0;
    PluginInfo[] pluginInfos = response.data.plugins;
    if ((pluginInfos != null) && (pluginInfos.length > 0)) {
      int count = pluginInfos.length;
      while (true) {
        PluginInfo existingInfo;
        if (index >= count) {
          break;
        }
        PluginInfo pluginInfo = pluginInfos[index];
        existingInfo = (PluginInfo)this.pluginMap.get(pluginInfo.key);
        if (existingInfo == null) {
          this.pluginMap.put(pluginInfo.key, pluginInfo);
        } else {
          existingInfo.url = pluginInfo.url;
          existingInfo.version = pluginInfo.version;
          existingInfo.update = pluginInfo.update;
        }
        updatePluginState(pluginInfo.key, !"0".equalsIgnoreCase(pluginInfo.update));
        ++index;
      }
    }
    saveConfig(context);
  }

  private void updatePluginState(String pluginName, boolean enabled) {
    PluginHolder pluginHolder=(PluginHolder)PluginInstallManager.getInstance().getPluginHolders().get(pluginName);
    if(pluginHolder!=null) {
      pluginHolder.setEnabled(enabled);
    }
  }

  /**
   * Parses the array written by saveConfig into the table, replacing entries with the same key and
   * keeping all others. An empty preference changes nothing, and parse errors are only logged.
   */
  final void loadConfig(Context context) {
    String configJson = (String)PreferenceUtils.get(context,"com.baidu.wallet.preferences_name", "plugin_config", "");
    if(!TextUtils.isEmpty(configJson)) {
      try {
        PluginInfo[] pluginInfos = (PluginInfo[])JsonUtils.fromJson(configJson, PluginInfo[].class);
        if (pluginInfos != null && pluginInfos.length > 0) {
          PluginInfo[] infos = pluginInfos;
          int count = pluginInfos.length;

          int index = 0;
          while (true) {
            if (index >= count) {
              return;
            }
            PluginInfo pluginInfo = infos[index];
            this.pluginMap.put(pluginInfo.key, pluginInfo);
            ++index;
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Each object takes its key from the map key. An empty table writes nothing, so the previously
   * stored config stays. A JSONException aborts before anything is written.
   */
  private void saveConfig(Context context) {
    if ((this.pluginMap != null) && (this.pluginMap.size() > 0)) {
      JSONArray jsonArray = new JSONArray();
      try {
        Iterator iterator = this.pluginMap.keySet().iterator();
        while (true) {
          if (!(iterator.hasNext()))
            break;
          String key = (String)iterator.next();
          PluginInfo pluginInfo = (PluginInfo)this.pluginMap.get(key);

          JSONObject jsonObject = new JSONObject();
          jsonObject.put("name", pluginInfo.name);

          jsonObject.put("key", key);

          jsonObject.put("version", pluginInfo.version);

          jsonObject.put("url", pluginInfo.url);

          jsonObject.put("info", pluginInfo.info);

          jsonObject.put("update", pluginInfo.update);

          jsonObject.put("size", pluginInfo.size);

          jsonObject.put("pluginDownloadId", pluginInfo.pluginDownloadId);

          jsonObject.put("icon_url", pluginInfo.iconUrl);

          jsonArray.put(jsonObject);
        }

      } catch (JSONException e) {
        e.printStackTrace();
        return;
      }
      PreferenceUtils.put(context,"com.baidu.wallet.preferences_name", "plugin_config", jsonArray.toString());
    }
  }

  // Lists the plugin APKs in the plugin directory with their versions as a JSON array.
  private String scanLocalPlugins(Context context) {
    // getPluginDir must run first, because it fills the pluginDir field that the loop below
    // concatenates directly.
    File dir = new File(getPluginDir(context));
    if ((dir.isDirectory()) && (dir.exists())) {
      File[] apkFiles = dir.listFiles(new PluginApkFilter(this));
      try {
        // File names keep their suffix, so pay.apk at version 1.2 becomes
        // {"name":"pay.apk","version":"1.2"}. A missing directory, no APKs or a JSON error all
        // yield "".
        if (apkFiles.length > 0) {
          JSONArray jsonArray = new JSONArray();
          int count = apkFiles.length;
          int index = 0;
          while (true) {
            if (index >= count) {
              return jsonArray.toString();
            }
            File apkFile = apkFiles[index];
            JSONObject jsonObject = new JSONObject();
            String version = getPluginVersion(context, this.pluginDir + apkFile.getName());
            jsonObject.put("name", apkFile.getName());

            jsonObject.put("version", version);

            jsonArray.put(jsonObject);
            ++index;
          }
        }

      } catch (JSONException e) {
        e.printStackTrace();
        return "";
      }
    }

    return "";
  }

  /**
   * The path comes from the first context passed in and is cached; later calls ignore their
   * context.
   */
  public String getPluginDir(Context context) {
    if (TextUtils.isEmpty(this.pluginDir)) {
      this.pluginDir = (context.getFilesDir() + "/plugins/");
    }
    return this.pluginDir;
  }

  public void checkUpdate(final Context context,final ResultCallback callback) {
    PluginUpdateRequest request = new PluginUpdateRequest(context);
    request.setPluginsJson(scanLocalPlugins(context));
    request.setCallback(new ResultCallback()
    {
      @Override
      public void onFailure(int beanId, int errorCode, String message) {
        if (callback != null)
          callback.onFailure(beanId, errorCode, message);
        PluginConfigManager.this.loaded = false;
      }

      @Override
      public void onSuccess(int beanId, Object result, String message)
      {
        // A result of the wrong type or an invalid reply is reported as failure with code 0 and an
        // empty message, and loaded is left unchanged.
        if (!(result instanceof PluginConfigResponse)) {
          if (callback != null)
            callback.onFailure(beanId, 0, "");
        }
        else {
          PluginConfigResponse response = (PluginConfigResponse)result;
          if ((response != null) && (response.checkResponseValidity())) {
            // applyResponse saves before loadConfig re-reads, so the re-read sees the merged
            // table, and loaded is already true when the caller's onSuccess runs.
            applyResponse(response, context);
            PluginConfigManager.this.loaded = true;
            loadConfig(context);

            if (callback != null)
              callback.onSuccess(beanId, result, message);
          }
          else if (callback != null)
            callback.onFailure(beanId, 0, "");
        }
      }
    });
    request.requestUpdate();
  }

  /**
   * The preference key is the plugin name followed by its current table version, e.g. "pay" and
   * "1.2" give "pay1.2". Ignoring therefore applies to one version only, and a new server version
   * reads back as not ignored.
   */
  public void setIgnoreVersion(Context context, String pluginName, boolean ignored) {
    String prefKey = pluginName;
    Object version = this.pluginMap.get(pluginName) == null ? "" : ((PluginInfo)this.pluginMap.get(pluginName)).version;
    String prefName = "Wallet_plugin_version_is_ignore";
    prefKey = prefKey + version;
    PreferenceUtils.put(context,prefName,prefKey,ignored);
  }

  public void setActivity(WalletPluginActivity activity) {
    this.activity = activity;
  }

  /**
   * An unknown plugin gets a placeholder entry with version "0"; for a known one only the download
   * id and update flag change. A null or empty flag is stored as "0", and the table is saved on
   * every call.
   */
  public void updatePluginInfo(String pluginName, long downloadId, Context context,String updateFlag) {
    PluginInfo pluginInfo = (PluginInfo)this.pluginMap.get(pluginName);
    if (pluginInfo == null) {
      pluginInfo = new PluginInfo();
      pluginInfo.key = pluginName;
      pluginInfo.version = "0";
      pluginInfo.pluginDownloadId = downloadId;
      pluginInfo.update = (TextUtils.isEmpty(updateFlag) ? "0" : updateFlag);
      this.pluginMap.put(pluginName, pluginInfo);
    } else {
      pluginInfo.key = pluginName;
      pluginInfo.pluginDownloadId = downloadId;
      pluginInfo.update = (TextUtils.isEmpty(updateFlag) ? "0" : updateFlag);
    }
    saveConfig(context);
  }

  /**
   * Only flag "2" forces an update; a plugin missing from the table is never forced.
   */
  public boolean needsForceUpdate(String pluginName) {
    boolean forceUpdate = false;
    PluginInfo pluginInfo = (PluginInfo)getPluginMap().get(pluginName);
    if (pluginInfo != null) {
      forceUpdate = "2".equalsIgnoreCase(pluginInfo.update);
    }
    return forceUpdate;
  }

  public boolean isEqualIgnoreCase(String first, String second) {
    if (first == null) {
      return false;
    }
    return first.equalsIgnoreCase(second);
  }

  /**
   * Returns compareTo-style signs, or -1 if either argument is null. Numeric pieces drop leading
   * zeros and the longer number wins, so "1.10" vs "1.9" returns 2-1=1 at the second piece. Other
   * pieces compare as text ignoring case, and a missing piece counts as "", so "1.2" vs "1.2.0"
   * compares "" with "0" and comes out negative.
   */
  public int compareVersion(String version1, String version2) {
    if ((version1 == null) || (version2 == null)) {
      return -1;
    }
    String[] parts1 = version1.split("\\.");
    String[] parts2 = version2.split("\\.");
    int partCount = Math.max(parts1.length, parts2.length);
    for (int index = 0; index < partCount; ++index) {
      String part1 = index < parts1.length ? parts1[index] : "";
      String part2 = index < parts2.length ? parts2[index] : "";
      if (part1.matches("\\d+") && part2.matches("\\d+")) {
        // The lookahead keeps one digit, so "007" becomes "7" and "000" becomes "0".
        part1 = part1.replaceFirst("^0+(?=\\d)", "");
        part2 = part2.replaceFirst("^0+(?=\\d)", "");
        if (part1.length() != part2.length()) {
          return part1.length() - part2.length();
        }
      }
      int result = part1.compareToIgnoreCase(part2);
      if (result != 0) {
        return result;
      }
    }
    return 0;
  }

  public HashMap<String, PluginInfo> getPluginMap() {
    return this.pluginMap;
  }

  /**
   * Uses the same name-plus-version key as setIgnoreVersion, and defaults to false when nothing is
   * stored.
   */
  public boolean isVersionIgnored(Context context, String pluginName) {

    String prefKey = pluginName;
    Object version = this.pluginMap.get(pluginName) == null ? "" : ((PluginInfo)this.pluginMap.get(pluginName)).version;
    String prefName ="Wallet_plugin_version_is_ignore";
    prefKey = prefKey + version;
    return ((Boolean)PreferenceUtils.get(context,prefName,prefKey, false)).booleanValue();
  }

  public boolean isLoaded() {
    return this.loaded;
  }

  public WalletPluginActivity getActivity() {
    return this.activity;
  }
}
