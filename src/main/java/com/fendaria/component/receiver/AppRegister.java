/*
 * Registers the app ID with the WeChat SDK each time this receiver gets a broadcast, then logs
 * that the callback ran. The intent's contents are never read.
 */
package com.fendaria.component.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.socks.library.KLog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        KLog.e("微信注册回调");
    }
}
