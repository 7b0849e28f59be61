package com.baidu.wallet.core.plugins.config;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.wallet.core.beans.StorableResponse;

public class PluginConfigResponse implements StorableResponse
{
  public PluginList data;

  @Override
  public boolean checkResponseValidity() {
    if (data == null || data.plugins == null) {
      return false;
    }
    if (data.plugins.length > 0) {
      PluginInfo[] localPluginInfos = data.plugins;
      int i = localPluginInfos.length;
      for (int j = 0; j < i; ++j) {
        PluginInfo localPluginInfo = localPluginInfos[j];
        if (localPluginInfo == null) {
          return false;
        }
        if ((TextUtils.isEmpty(localPluginInfo.name)) || (TextUtils.isEmpty(localPluginInfo.url)) || (TextUtils.isEmpty(localPluginInfo.version))) {
          return false;
        }
      }
    }
    return true;
  }

  @Override
  public void storeResponse(Context paramContext) {
  }

  public static class PluginList
  {
    public PluginInfo[] plugins;
  }
}
