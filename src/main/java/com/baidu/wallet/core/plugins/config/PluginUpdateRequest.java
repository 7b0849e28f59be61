/*
 * Describes the plugin update query: the server URL from WalletConfig, the CPU description and one
 * version parameter per locally found plugin. BaseRequest is asked to parse the reply as a
 * PluginConfigResponse.
 */
package com.baidu.wallet.core.plugins.config;

import android.content.Context;

import com.baidu.wallet.core.WalletConfig;
import com.baidu.wallet.core.beans.BaseRequest;
import com.baidu.wallet.core.utils.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginUpdateRequest extends BaseRequest
{
  private String pluginsJson = "";

  public PluginUpdateRequest(Context context)
  {
    super(context);
  }

  @Override
  public int getMethod() {
    return 0;
  }

  public void setPluginsJson(String pluginsJson) {
    this.pluginsJson = pluginsJson;
  }

  /**
   * Turns the JSON from scanLocalPlugins into form parameters, so
   * [{"name":"pay.apk","version":"1.2"}] adds plugin_info[pay.apk]=1.2 after cpuinfo. An empty
   * string does not parse as a JSON array, so only cpuinfo is sent.
   */
  @Override
  public List<NameValuePair> getParams()
  {
    ArrayList params = new ArrayList();
    String cpuInfo = "";
    // cpuinfo is sent empty when DeviceInfo has no instance.
    if (DeviceInfo.getInstance() != null) {
      cpuInfo = DeviceInfo.getInstance().getCpuInfo();
    }
    params.add(new BasicNameValuePair("cpuinfo", cpuInfo));
    try {
      JSONArray jsonArray = new JSONArray(this.pluginsJson);
      for (int i = 0; i < jsonArray.length(); ++i) {
        JSONObject jsonObject = jsonArray.optJSONObject(i);
        String pluginName = "";
        pluginName = pluginName + jsonObject.optString("name");
        NameValuePair nameValuePair = new BasicNameValuePair("plugin_info[" + pluginName + "]", jsonObject.optString("version"));
        params.add(nameValuePair);
      }

    } catch (JSONException e) {
      e.printStackTrace();
      return params;
    }

    return params;
  }

  @Override
  public int getTimeout()
  {
    return 0;
  }

  @Override
  public String getUrl()
  {
    return WalletConfig.getInstance(this.context).getServerUrl();
  }

  public void requestUpdate()
  {
    super.request(PluginConfigResponse.class);
  }
}
