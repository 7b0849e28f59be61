/*
 * Reads the JPUSH_CHANNEL string from the app's manifest meta-data, returning an empty string if
 * the package lookup fails and null if the key is absent.
 */
package com.fendaria.model.user;

import android.content.pm.PackageManager;

import com.fendaria.MApplication;

public class ChannelUtils {
    public  static String getChannelName() {
        String channelName = ""; //设置默认的字符串
        try {
            //获取渠道名称
            channelName = MApplication.getContext().getPackageManager().getApplicationInfo
                    (MApplication.getContext().getPackageName(), PackageManager.GET_META_DATA).metaData.getString("JPUSH_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelName;
    }
}
