// Stand-in for the JX customer-service IM SDK's chat screen JXInitActivity (com.quavenia), a vendor
// SDK that is not served by any registry. The IM server can't be had here: this plain screen says
// that online service is unavailable.
package com.quavenia.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The customer-service chat screen.
 */
public class JXInitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("在线客服暂不可用");
        setContentView(message);
    }
}
