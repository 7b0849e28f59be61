// Stand-in for the Baidu wallet SDK's PluginInfo, which is not served by any registry. A plain
// holder of one wallet plugin as the plugin config lists it; PluginConfigManager stores it as JSON
// with these field names ("icon_url" for iconUrl).
package com.baidu.wallet.core.plugins.config;

import com.google.gson.annotations.SerializedName;

/**
 * One wallet plugin: its key, version, download address and download state. update is "0" (no
 * update), "1" (optional) or "2" (forced).
 */
public class PluginInfo {

    public String key;
    public String name;
    public String version;
    public String url;
    public String info;
    public String update;
    public String size;
    public String source;
    @SerializedName("icon_url")
    public String iconUrl;
    public long pluginDownloadId = -1;
}
