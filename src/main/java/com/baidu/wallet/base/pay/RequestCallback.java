/*
 * Carries a pending PayFlowManager step through PasswordManager's password check: a failed check
 * cancels the payment through PaySdkHelper, and a successful one resumes the step chosen by
 * requestCode with the captured context and intent.
 */
package com.baidu.wallet.base.pay;

import android.content.Context;
import android.content.Intent;

import com.baidu.paysdk.PaySdkHelper;

class RequestCallback implements PasswordManager.PasswordCallback {

    final int requestCode;

    final Context context;

    final Intent intent;

    final PayFlowManager flow;

    @Override
    public void onError(int status, String msg) {
        PaySdkHelper.cancelPay();
    }

    @Override
    public void onSuccess(String msg) {
        // Codes other than 0 and 1 make success a no-op.
        if (requestCode == 0) {
            flow.startSelectBindCard(context, intent);
        } else if (requestCode == 1) {
            flow.startBindCard(context, intent, true);
        }
    }

    RequestCallback(PayFlowManager flow, int requestCode, Context context, Intent intent) {
        this.flow = flow;
        this.requestCode = requestCode;
        this.context = context;
        this.intent = intent;
    }
}
