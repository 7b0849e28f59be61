/*
 * Carries the server's plugin list and decides whether it may be applied; storing the response
 * does nothing.
 */
package com.baidu.wallet.core.plugins.config;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.wallet.core.beans.StorableResponse;

public class PluginConfigResponse implements StorableResponse
{
  public PluginList data;

  /**
   * Valid only when data and its plugins array exist, and each entry is non-null with a non-empty
   * name, url and version. An empty array passes.
   */
  @Override
  public boolean checkResponseValidity() {
    if (data == null || data.plugins == null) {
      return false;
    }
    if (data.plugins.length > 0) {
      PluginInfo[] pluginInfos = data.plugins;
      int count = pluginInfos.length;
      for (int index = 0; index < count; ++index) {
        PluginInfo pluginInfo = pluginInfos[index];
        if (pluginInfo == null) {
          return false;
        }
        if ((TextUtils.isEmpty(pluginInfo.name)) || (TextUtils.isEmpty(pluginInfo.url)) || (TextUtils.isEmpty(pluginInfo.version))) {
          return false;
        }
      }
    }
    return true;
  }

  @Override
  public void storeResponse(Context context) {
  }

  public static class PluginList
  {
    public PluginInfo[] plugins;
  }
}
