// Stand-in for the Baidu wallet SDK's PwdPayActivity (密码支付 screen), which is not served by any registry. The
// wallet service can't be had here: this plain screen says so and pays nothing.
package com.baidu.paysdk.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.wallet.core.BaseActivity;

/**
 * The wallet's 密码支付 screen.
 */
public class PwdPayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("密码支付：百度钱包服务不可用");
        setContentView(message);
    }
}
