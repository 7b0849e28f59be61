/*
 * Hands the intent that starts or reopens this activity to the Douyin open SDK, which answers by
 * calling onReq, onResp or onErrorIntent on this same object. A share response is turned into a
 * ComponentBeans.ModeHolder and posted on the default EventBus, so any subscriber learns the
 * outcome without holding a reference to this activity. onCreate must create the API before
 * onNewIntent can reuse it.
 */
package com.fendaria.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.fendaria.component.beans.ComponentBeans;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the SDK's callbacks through IApiEventHandler and closes itself after each one.
 */
public class DouYinEntryActivity extends Activity implements IApiEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent; it stays null until onCreate has run.
     */
    DouYinOpenApi douYinApi;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        douYinApi = DouYinOpenApiFactory.create(this);
        douYinApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one, not the intent that
        // first launched the activity.
        setIntent(intent);
        douYinApi.handleIntent(intent,this);
    }

    /**
     * Requests from the SDK are ignored here, and unlike the other two callbacks this one does not
     * call finish.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a response whose getType() returns 4 is cast to the share response type; any other
        // response skips that cast.
        if (resp.getType() == 4) {
            Share.Response shareResq = (Share.Response) resp;
            com.socks.library.KLog.e("分享失败,errorCode: " + shareResq.errorCode + "subcode" + shareResq.subErrorCode + " Error Msg : " + shareResq.errorMsg);
            // An errorCode of 0 posts MODE_SEVENTEEN; every other code posts MODE_ONE.
            if(shareResq.errorCode == 0){
                ComponentBeans.ModeHolder modeHolder = new ComponentBeans.ModeHolder(ComponentBeans.ModeHolder.MODE_SEVENTEEN);
                EventBus.getDefault().post(modeHolder);
            }else {
                ComponentBeans.ModeHolder modeHolder = new ComponentBeans.ModeHolder(ComponentBeans.ModeHolder.MODE_ONE);
                EventBus.getDefault().post(modeHolder);
            }
        }
        finish();
    }

    @Override
    public void onErrorIntent(@Nullable Intent intent) {
        // An error intent closes the activity without posting any ModeHolder, so subscribers
        // receive nothing for it.
        finish();
    }
}
