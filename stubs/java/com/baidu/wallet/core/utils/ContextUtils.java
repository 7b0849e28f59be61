// Stand-in for the Baidu wallet SDK's ContextUtils, which is not served by any registry. Plain
// helpers on a Context.
package com.baidu.wallet.core.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Helpers on a Context.
 */
public class ContextUtils {

    /**
     * Called right after a wallet screen was started from the context: an activity fades over to
     * it, as the wallet's own screens do.
     */
    public static void onStartActivity(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
