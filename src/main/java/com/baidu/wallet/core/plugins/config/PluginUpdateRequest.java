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

  public PluginUpdateRequest(Context paramContext)
  {
    super(paramContext);
  }

  @Override
  public int getMethod() {
    return 0;
  }

  public void setPluginsJson(String paramString) {
    this.pluginsJson = paramString;
  }

  @Override
  public List<NameValuePair> getParams()
  {
    ArrayList localArrayList = new ArrayList();
    String str1 = "";
    if (DeviceInfo.getInstance() != null) {
      str1 = DeviceInfo.getInstance().getCpuInfo();
    }
    localArrayList.add(new BasicNameValuePair("cpuinfo", str1));
    try {
      JSONArray localJSONArray = new JSONArray(this.pluginsJson);
      for (int i = 0; i < localJSONArray.length(); ++i) {
        JSONObject localJSONObject = localJSONArray.optJSONObject(i);
        String str2 = "";
        str2 = str2 + localJSONObject.optString("name");
        NameValuePair localNameValuePair = new BasicNameValuePair("plugin_info[" + str2 + "]", localJSONObject.optString("version"));
        localArrayList.add(localNameValuePair);
      }

    } catch (JSONException localJSONException) {
      localJSONException.printStackTrace();
      return localArrayList;
    }

    return localArrayList;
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
