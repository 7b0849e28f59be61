/*
 * Stores and reads boolean flags in the preference file "_pay.preferences" through
 * PreferenceUtils, casting the stored value back to Boolean on read.
 */
package com.baidu.paysdk.payment;

import android.content.Context;

import com.baidu.wallet.core.utils.PreferenceUtils;

public final class PreferenceHelper {

    public static void saveBoolean(Context context, String key, boolean value) {
        PreferenceUtils.put(context, "_pay.preferences", key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defVal) {
        return (Boolean) PreferenceUtils.get(context, "_pay.preferences", key, defVal);
    }

}
