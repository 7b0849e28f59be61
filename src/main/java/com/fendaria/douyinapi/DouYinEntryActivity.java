package com.fendaria.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bytedance.sdk.open.aweme.b.a.a;
import com.bytedance.sdk.open.douyin.a_2;
import com.fendaria.component.beans.ComponentBeans;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the SDK's callbacks through interface a and closes itself after each one.
 */
public class DouYinEntryActivity extends Activity implements a {

    com.bytedance.sdk.open.douyin.a.a douYinApi;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is created here and reused by onNewIntent, so it must exist before any later
        // intent arrives.
        douYinApi = a_2.a(this);
        douYinApi.a(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent rather than the one that first
        // launched the activity.
        setIntent(intent);
        douYinApi.a(intent,this);
    }

    @Override
    public void a(com.bytedance.sdk.open.aweme.b.b.a req) {
    }

    @Override
    public void a(com.bytedance.sdk.open.aweme.b.b.b resp) {
        // Only a response whose a() returns 4 is cast to the share response type; any other
        // response skips that cast.
        if (resp.a() == 4) {
            com.bytedance.sdk.open.aweme.c.a.b shareResq = (com.bytedance.sdk.open.aweme.c.a.b) resp;
            com.socks.library.KLog.e("分享失败,errorCode: " + shareResq.d + "subcode" + shareResq.b + " Error Msg : " + shareResq.e);
            // A d of 0 posts MODE_SEVENTEEN; every other code posts MODE_ONE.
            if(shareResq.d == 0){
                ComponentBeans.ModeHolder modeHolder = new ComponentBeans.ModeHolder(ComponentBeans.ModeHolder.MODE_SEVENTEEN);
                EventBus.getDefault().post(modeHolder);
            }else {
                ComponentBeans.ModeHolder modeHolder = new ComponentBeans.ModeHolder(ComponentBeans.ModeHolder.MODE_ONE);
                EventBus.getDefault().post(modeHolder);
            }
        } else if (resp instanceof com.bytedance.sdk.open.douyin.c.a) {
            int aid = ((com.bytedance.sdk.open.douyin.c.a) resp).d;
        }
        // Every response ends the activity, whatever its type or code.
        finish();
    }

    @Override
    public void a(@Nullable Intent intent) {
        finish();
    }
}
