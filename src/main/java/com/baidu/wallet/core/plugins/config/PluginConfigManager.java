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

  public static String getPluginVersion(Context paramContext, String paramString) {
    PackageInfo localPackageInfo = paramContext.getPackageManager().getPackageArchiveInfo(paramString, 1);
    if (localPackageInfo != null) {
      return localPackageInfo.versionName;
    }
    return "0";
  }

  private void applyResponse(PluginConfigResponse paramPluginConfigResponse, Context paramContext) {
    int i = 0;
    PluginInfo[] arrayOfPluginInfo = paramPluginConfigResponse.data.plugins;
    if ((arrayOfPluginInfo != null) && (arrayOfPluginInfo.length > 0)) {
      int j = arrayOfPluginInfo.length;
      while (true) {
        PluginInfo localPluginInfo2;
        if (i >= j) {
          break;
        }
        PluginInfo localPluginInfo1 = arrayOfPluginInfo[i];
        localPluginInfo2 = (PluginInfo)this.pluginMap.get(localPluginInfo1.key);
        if (localPluginInfo2 == null) {
          this.pluginMap.put(localPluginInfo1.key, localPluginInfo1);
        } else {
          localPluginInfo2.url = localPluginInfo1.url;
          localPluginInfo2.version = localPluginInfo1.version;
          localPluginInfo2.update = localPluginInfo1.update;
        }
        updatePluginState(localPluginInfo1.key, !"0".equalsIgnoreCase(localPluginInfo1.update));
        ++i;
      }
    }
    saveConfig(paramContext);
  }

  private void updatePluginState(String paramString, boolean paramBoolean) {
    PluginHolder localPluginHolder=(PluginHolder)PluginInstallManager.getInstance().getPluginHolders().get(paramString);
    if(localPluginHolder!=null) {
      localPluginHolder.setEnabled(paramBoolean);
    }
  }

  final void loadConfig(Context paramContext) {
    String str = (String)PreferenceUtils.get(paramContext,"com.baidu.wallet.preferences_name", "plugin_config", "");
    if(!TextUtils.isEmpty(str)) {
      try {
        PluginInfo[] arrayOfPluginInfo = (PluginInfo[])JsonUtils.fromJson(str, PluginInfo[].class);
        if (arrayOfPluginInfo != null && arrayOfPluginInfo.length > 0) {
          PluginInfo[] arrayOfPluginInfo1 = arrayOfPluginInfo;
          int j = arrayOfPluginInfo.length;

          int k = 0;
          while (true) {
            if (k >= j) {
              return;
            }
            PluginInfo localPluginInfo = arrayOfPluginInfo1[k];
            this.pluginMap.put(localPluginInfo.key, localPluginInfo);
            ++k;
          }
        }
      } catch (JSONException localJSONException) {
        localJSONException.printStackTrace();
      }
    }
  }

  private void saveConfig(Context paramContext) {
    if ((this.pluginMap != null) && (this.pluginMap.size() > 0)) {
      JSONArray localJSONArray = new JSONArray();
      try {
        Iterator localIterator = this.pluginMap.keySet().iterator();
        while (true) {
          if (!(localIterator.hasNext()))
            break;
          String str = (String)localIterator.next();
          PluginInfo localPluginInfo = (PluginInfo)this.pluginMap.get(str);

          JSONObject localJSONObject = new JSONObject();
          localJSONObject.put("name", localPluginInfo.name);

          localJSONObject.put("key", str);

          localJSONObject.put("version", localPluginInfo.version);

          localJSONObject.put("url", localPluginInfo.url);

          localJSONObject.put("info", localPluginInfo.info);

          localJSONObject.put("update", localPluginInfo.update);

          localJSONObject.put("size", localPluginInfo.size);

          localJSONObject.put("pluginDownloadId", localPluginInfo.pluginDownloadId);

          localJSONObject.put("icon_url", localPluginInfo.iconUrl);

          localJSONArray.put(localJSONObject);
        }

      } catch (JSONException localJSONException) {
        localJSONException.printStackTrace();
        return;
      }
      PreferenceUtils.put(paramContext,"com.baidu.wallet.preferences_name", "plugin_config", localJSONArray.toString());
    }
  }

  // Lists the plugin APKs in the plugin directory with their versions as a JSON array.
  private String scanLocalPlugins(Context paramContext) {
    File localFile = new File(getPluginDir(paramContext));
    if ((localFile.isDirectory()) && (localFile.exists())) {
      File[] arrayOfFile = localFile.listFiles(new PluginApkFilter(this));
      try {
        if (arrayOfFile.length > 0) {
          JSONArray localJSONArray = new JSONArray();
          int j = arrayOfFile.length;
          int k = 0;
          while (true) {
            if (k >= j) {
              return localJSONArray.toString();
            }
            File localFile2 = arrayOfFile[k];
            JSONObject localJSONObject = new JSONObject();
            String str = getPluginVersion(paramContext, this.pluginDir + localFile2.getName());
            localJSONObject.put("name", localFile2.getName());

            localJSONObject.put("version", str);

            localJSONArray.put(localJSONObject);
            ++k;
          }
        }

      } catch (JSONException localJSONException) {
        localJSONException.printStackTrace();
        return "";
      }
    }

    return "";
  }

  public String getPluginDir(Context paramContext) {
    if (TextUtils.isEmpty(this.pluginDir)) {
      this.pluginDir = (paramContext.getFilesDir() + "/plugins/");
    }
    return this.pluginDir;
  }

  public void checkUpdate(final Context paramContext,final ResultCallback paramResultCallback) {
    PluginUpdateRequest localPluginUpdateRequest = new PluginUpdateRequest(paramContext);
    localPluginUpdateRequest.setPluginsJson(scanLocalPlugins(paramContext));
    localPluginUpdateRequest.setCallback(new ResultCallback()
    {
      @Override
      public void onFailure(int paramInt1, int paramInt2, String paramString) {
        if (paramResultCallback != null)
          paramResultCallback.onFailure(paramInt1, paramInt2, paramString);
        PluginConfigManager.this.loaded = false;
      }

      @Override
      public void onSuccess(int paramInt, Object paramObject, String paramString)
      {
        if (!(paramObject instanceof PluginConfigResponse)) {
          if (paramResultCallback != null)
            paramResultCallback.onFailure(paramInt, 0, "");
        }
        else {
          PluginConfigResponse localPluginConfigResponse = (PluginConfigResponse)paramObject;
          if ((localPluginConfigResponse != null) && (localPluginConfigResponse.checkResponseValidity())) {
            applyResponse(localPluginConfigResponse, paramContext);
            PluginConfigManager.this.loaded = true;
            loadConfig(paramContext);

            if (paramResultCallback != null)
              paramResultCallback.onSuccess(paramInt, paramObject, paramString);
          }
          else if (paramResultCallback != null)
            paramResultCallback.onFailure(paramInt, 0, "");
        }
      }
    });
    localPluginUpdateRequest.requestUpdate();
  }

  public void setIgnoreVersion(Context paramContext, String paramString, boolean paramBoolean) {
    String str1 = paramString;
    Object localObject = this.pluginMap.get(paramString) == null ? "" : ((PluginInfo)this.pluginMap.get(paramString)).version;
    String str2 = "Wallet_plugin_version_is_ignore";
    str1 = str1 + localObject;
    PreferenceUtils.put(paramContext,str2,str1,paramBoolean);
  }

  public void setActivity(WalletPluginActivity paramWalletPluginActivity) {
    this.activity = paramWalletPluginActivity;
  }

  public void updatePluginInfo(String paramString1, long downloadId, Context paramContext,String paramString2) {
    PluginInfo localPluginInfo = (PluginInfo)this.pluginMap.get(paramString1);
    if (localPluginInfo == null) {
      localPluginInfo = new PluginInfo();
      localPluginInfo.key = paramString1;
      localPluginInfo.version = "0";
      localPluginInfo.pluginDownloadId = downloadId;
      localPluginInfo.update = (TextUtils.isEmpty(paramString2) ? "0" : paramString2);
      this.pluginMap.put(paramString1, localPluginInfo);
    } else {
      localPluginInfo.key = paramString1;
      localPluginInfo.pluginDownloadId = downloadId;
      localPluginInfo.update = (TextUtils.isEmpty(paramString2) ? "0" : paramString2);
    }
    saveConfig(paramContext);
  }

  public boolean needsForceUpdate(String paramString) {
    boolean bool = false;
    PluginInfo localPluginInfo = (PluginInfo)getPluginMap().get(paramString);
    if (localPluginInfo != null) {
      bool = "2".equalsIgnoreCase(localPluginInfo.update);
    }
    return bool;
  }

  public boolean isEqualIgnoreCase(String paramString1, String paramString2) {
    if (paramString1 == null) {
      return false;
    }
    return paramString1.equalsIgnoreCase(paramString2);
  }

  public int compareVersion(String paramString1, String paramString2) {
    if ((paramString1 == null) || (paramString2 == null)) {
      return -1;
    }
    String[] arrayOfString1 = paramString1.split("\\.");
    String[] arrayOfString2 = paramString2.split("\\.");
    int j = Math.max(arrayOfString1.length, arrayOfString2.length);
    for (int k = 0; k < j; ++k) {
      String str1 = k < arrayOfString1.length ? arrayOfString1[k] : "";
      String str2 = k < arrayOfString2.length ? arrayOfString2[k] : "";
      if (str1.matches("\\d+") && str2.matches("\\d+")) {
        str1 = str1.replaceFirst("^0+(?=\\d)", "");
        str2 = str2.replaceFirst("^0+(?=\\d)", "");
        if (str1.length() != str2.length()) {
          return str1.length() - str2.length();
        }
      }
      int m = str1.compareToIgnoreCase(str2);
      if (m != 0) {
        return m;
      }
    }
    return 0;
  }

  public HashMap<String, PluginInfo> getPluginMap() {
    return this.pluginMap;
  }

  public boolean isVersionIgnored(Context paramContext, String paramString) {

    String str1 = paramString;
    Object localObject = this.pluginMap.get(paramString) == null ? "" : ((PluginInfo)this.pluginMap.get(paramString)).version;
    String str2 ="Wallet_plugin_version_is_ignore";
    str1 = str1 + localObject;
    return ((Boolean)PreferenceUtils.get(paramContext,str2,str1, false)).booleanValue();
  }

  public boolean isLoaded() {
    return this.loaded;
  }

  public WalletPluginActivity getActivity() {
    return this.activity;
  }
}
