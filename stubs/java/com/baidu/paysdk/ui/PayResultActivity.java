// Stand-in for the Baidu wallet SDK's PayResultActivity, which is not served by any registry. A
// plain screen that shows the result PaymentManager holds; the wallet stand-ins never report a
// payment as made.
package com.baidu.paysdk.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.paysdk.payment.PaymentManager;
import com.baidu.wallet.core.BaseActivity;

/**
 * Shows whether the last payment succeeded.
 */
public class PayResultActivity extends BaseActivity {

    /**
     * Handed the result of a payment.
     */
    public interface PayResultCallback {
    }

    /**
     * The result of one payment.
     */
    public static class PayResult implements PayResultCallback {
        public boolean isPaySuccess;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayResultCallback callback = PaymentManager.getInstance().getResultCallback();
        boolean success = callback instanceof PayResult && ((PayResult) callback).isPaySuccess;
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText(success ? "支付成功" : "支付失败");
        setContentView(message);
    }
}
