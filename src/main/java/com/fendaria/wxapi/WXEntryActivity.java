/*
 * Receives WeChat SDK callbacks for login authorization, sharing and payment, and turns each
 * result into an EventBus event. onCreate builds the IWXAPI handle and passes the launching Intent
 * to handleIntent, which calls back onResp. onNewIntent does the same for an Intent delivered to
 * the running activity. onResp picks the event from the error code and the response type, and for
 * payments also from the extData tag. The activity finishes after every response, whatever the
 * outcome.
 */
package com.fendaria.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fendaria.component.beans.ComponentBeans;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付 分享 授权
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent, which has no null check and so relies on
     * onCreate having run first.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Exceptions from handling the launch Intent are printed and swallowed, so onCreate still
        // returns normally.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this Intent instead of the one that first
        // started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    /**
     * 回调
     */
    @Override
    public void onReq(BaseReq req) {
        KLog.e("onReq");
    }

    /**
     * 获取响应
     */
    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK, ERR_USER_CANCEL and ERR_AUTH_DENIED post events; any other error code posts
        // nothing but still reaches finish.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {//授权
                    // The cast is reached only after the type check confirms an auth response; the
                    // code is posted with status 0.
                    String code = ((SendAuth.Resp) resp).code;
                    EventBus.getDefault().post(new ComponentBeans.LabelCountPair(code,0));
                } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {//分享
                    EventBus.getDefault().post(new ComponentBeans.ViewStateHolder(ComponentBeans.ViewStateHolder.STATE_SEVENTEEN));
                } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {//支付
                    String extData = ((PayResp) resp).extData;
                    // The literal is the receiver, so a null extData compares false instead of
                    // throwing. Matching ignores case: pay_order posts LAYOUT_288 here and
                    // LAYOUT_32 on cancel, and an unknown tag posts nothing.
                    if ("PAY_HEALTH".equalsIgnoreCase(extData)) {
                        EventBus.getDefault().post(new ComponentBeans.LayoutFlagsHolder(ComponentBeans.LayoutFlagsHolder.LAYOUT_272));
                    } else if ("PAY_ORDER".equalsIgnoreCase(extData)) {
                        EventBus.getDefault().post(new ComponentBeans.LayoutFlagsHolder(ComponentBeans.LayoutFlagsHolder.LAYOUT_288));
                    } else if ("PAY_DOCTOR".equalsIgnoreCase(extData)) {
                        EventBus.getDefault().post(new ComponentBeans.LayoutFlagsHolder(ComponentBeans.LayoutFlagsHolder.LAYOUT_289));
                    }
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    // A cancelled or denied login is reported as an empty code with status -1.
                    EventBus.getDefault().post(new ComponentBeans.LabelCountPair("",-1));
                } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    EventBus.getDefault().post(new ComponentBeans.ViewStateHolder(ComponentBeans.ViewStateHolder.STATE_ONE));
                } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    String extData = ((PayResp) resp).extData;
                    if ("PAY_HEALTH".equalsIgnoreCase(extData)) {
                        EventBus.getDefault().post(new ComponentBeans.LayoutFlagsHolder(ComponentBeans.LayoutFlagsHolder.LAYOUT_16));
                    } else if ("PAY_ORDER".equalsIgnoreCase(extData)) {
                        EventBus.getDefault().post(new ComponentBeans.LayoutFlagsHolder(ComponentBeans.LayoutFlagsHolder.LAYOUT_32));
                    } else if ("PAY_DOCTOR".equalsIgnoreCase(extData)) {
                        EventBus.getDefault().post(new ComponentBeans.LayoutFlagsHolder(ComponentBeans.LayoutFlagsHolder.LAYOUT_17));
                    }
                }
                break;
            default:
                break;
        }
        // Runs after every branch, so each response closes this activity.
        finish();
    }
}
