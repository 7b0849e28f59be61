/*
 * Lazily created single instance that runs a payment request on a worker thread and reports the
 * outcome to a PayCallback. pay stores the callback and starts a thread that calls PayTask.payV2.
 * The result map is sent as a what=1 message to the handler, and handlePayResult maps its status
 * to onSuccess or onFailure.
 */
package com.fendaria.component.pay;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.fendaria.model.user.SafeHandler;
import com.socks.library.KLog;

import java.util.Map;

public class PayManager {

    private static PayManager instance = null;
    /**
     * No-op default so a result can be delivered even before any callback is supplied.
     */
    private PayCallback callback = new PayCallback() {
        @Override
        public void onSuccess() {

        }
    };
    private SafeHandler handler;

    private PayManager(){
        handler = new SafeHandler(this::handlePayResult);
    }

    public static PayManager getInstance(){
        if (instance == null){
            instance = new PayManager();
        }

        return instance;
    }

    private boolean handlePayResult(Message msg){
        switch (msg.what) {
            case 1: {
                PayResult2 payResult2 = new PayResult2((Map<String, String>) msg.obj);
                payResult2.parse();

                String resultStatus = payResult2.getResultStatus();

                // Only status 9000 counts as success; every other status, including 6001 and 6002,
                // fails with code 404 and a message (user cancelled, network error, or payment
                // failed).
                if (TextUtils.equals(resultStatus, "9000")){
                    callback.onSuccess();
                } else {
                    if (TextUtils.equals(resultStatus, "6001")) {
                        // 代表用户中途取消
                        callback.onFailure("用户中途取消",404);
                    } else if (TextUtils.equals(resultStatus, "6002")){
                        // 代表网络连接出错
                        callback.onFailure("网络连接出错",404);
                    } else {
                        // 其它失败
                        callback.onFailure("订单支付失败",404);
                    }
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    public void pay(Activity context, String reqInfo, PayCallback payCallback){
        // A null payCallback keeps the previous callback, so a result goes to whichever callback
        // was set most recently.
        if (payCallback != null){
            this.callback = payCallback;
        }

        Runnable payRunnable = () -> payInBackground(context,reqInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void payInBackground(Activity context, String reqInfo){
        PayTask payTask = new PayTask(context);
        // payV2 returns its result map directly once the payment flow ends, which is why this runs
        // off the calling thread.
        Map<String,String> result = payTask.payV2(reqInfo,true);
        String sta = result.toString();
        KLog.d(sta);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
