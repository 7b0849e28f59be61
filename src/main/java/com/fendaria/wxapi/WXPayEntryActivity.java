/*
 * Receives WeChat SDK callbacks and maps their outcome to EventBus events, using the same mapping
 * as WXEntryActivity except that share results are also logged. The launch Intent is handed to the
 * SDK in onCreate and any later Intent in onNewIntent; the SDK then calls onResp. Auth results
 * post the code, share results post a view state, and payment results post a layout flag chosen
 * from the extData tag. The activity finishes once each response is handled.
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
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Assigned in onCreate; onNewIntent uses it without a null check, so it depends on onCreate
     * running first.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        try {
            Intent intent = getIntent();
            // Any exception thrown while the SDK handles the launch Intent is printed and not
            // rethrown.
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new Intent so getIntent reflects it before the SDK dispatches it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        KLog.e("onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        // Success and the two refusal codes each post one event per known response type; other
        // codes post nothing.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {//授权
                    // The type check above guarantees this is an auth response; status 0 marks
                    // success.
                    String code = ((SendAuth.Resp) resp).code;
                    EventBus.getDefault().post(new ComponentBeans.LabelCountPair(code,0));
                } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {//分享
                    KLog.e("分享成功");
                    EventBus.getDefault().post(new ComponentBeans.ViewStateHolder(ComponentBeans.ViewStateHolder.STATE_SEVENTEEN));
                } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {//支付
                    String extData = ((PayResp) resp).extData;
                    // The literal is the receiver, so a null extData just matches nothing. Case is
                    // ignored: PAY_DOCTOR posts LAYOUT_289 on success and LAYOUT_17 on cancel or
                    // denial.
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
                    // A failed login posts an empty code with status -1 instead of 0.
                    EventBus.getDefault().post(new ComponentBeans.LabelCountPair("",-1));
                } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    KLog.e("分享失败");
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
        // Closes the activity after every response, including unmatched codes and types.
        finish();
    }
}
