/*
 * Wraps the QQ SDK for sharing links. A single lazily created instance holds one Tencent object.
 * share packs title, summary, image URL, target URL and app name into a Bundle and hands it to
 * shareToQQ together with the caller's listener.
 */
package com.fendaria.component.share;

import android.app.Activity;
import android.os.Bundle;

import com.fendaria.MApplication;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class QQShare {
    private static QQShare instance;
    public static QQShare getInstance(){
        if (instance==null){
            instance = new QQShare();
        }
        return  instance;
    }

    private QQShare(){}
    /**
     * This initializer runs on the first getInstance, so the application context must already be
     * available by then.
     */
    Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", MApplication.getContext(), "com.fendaria.fileProvider");

    public void share(Activity activity, String title, String description, String imgUrl, String url,IUiListener listener){
        Bundle params = new Bundle();
        // The request type and app name are fixed values and are not taken from the caller.
        params.putInt("req_type", 6);
        params.putString("title", title);
        params.putString("summary", description);
        params.putString("imageUrl", imgUrl);
        params.putString("targetUrl", url);
        params.putString("appName", "有利积分");
        tencent.shareToQQ(activity, params, listener);
    }
}
