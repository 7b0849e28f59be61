// Stand-in for the Baidu wallet SDK's BaseActivity, which is not served by any registry. The base of
// the wallet's screens: it keeps the open ones so that a finished pay session can close them all.
package com.baidu.wallet.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A wallet screen. Screens open and close with a fade.
 */
public class BaseActivity extends Activity {

    private static final List<BaseActivity> OPEN = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OPEN.add(this);
    }

    @Override
    protected void onDestroy() {
        OPEN.remove(this);
        super.onDestroy();
    }

    /**
     * Finishes every wallet screen that is open.
     */
    public static void clearAllActivities() {
        for (BaseActivity activity : new ArrayList<>(OPEN)) {
            activity.finish();
        }
        OPEN.clear();
    }

    public void finishCurrent() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void startActivityWithAnimation(Intent intent) {
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void startActivityByClass(Class<?> activityClass) {
        startActivityWithAnimation(new Intent(this, activityClass));
    }
}
