// Stand-in for the Baidu wallet SDK's PwdPayActivity (密码支付 screen), which is not served by any registry. The
// wallet service can't be had here: this plain screen says so and pays nothing, ending the payment
// unpaid through the pay flow's failure path.
package com.baidu.paysdk.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.wallet.base.pay.PayFlowManager;
import com.baidu.wallet.core.BaseActivity;

/**
 * The wallet's 密码支付 screen.
 */
public class PwdPayActivity extends BaseActivity {

    /** The error code of a payment the wallet service could not take. */
    public static final int ERROR_SERVICE_UNAVAILABLE = -1;

    /**
     * Shows that the service is unavailable and reports the payment as failed, which opens the
     * result screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("密码支付：百度钱包服务不可用");
        setContentView(message);
        PayFlowManager.getInstance().showPayFailure(this, new PayResultActivity.PayResult(), ERROR_SERVICE_UNAVAILABLE, false);
    }
}
