package com.baidu.paysdk.payment;

import android.content.Context;

import com.baidu.wallet.core.utils.PreferencesUtils;

/**
 * Both methods must use the same "_pay.preferences" store name, or written values won't be found
 * on read.
 */
public final class PreferenceHelper {

    public static void saveBoolean(Context context, String key, boolean value) {
        PreferencesUtils.putParam(context, "_pay.preferences", key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defVal) {
        return (Boolean) PreferencesUtils.getParam(context, "_pay.preferences", key, defVal);
    }

}
