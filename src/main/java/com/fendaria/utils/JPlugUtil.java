package com.fendaria.utils;

import com.fendaria.MApplication;

import cn.jpush.android.api.JPushInterface;

/**
 * Names this device in JPush after the user, so that pushes can be sent to that user.
 */
public class JPlugUtil {

    private static int sequence = 0;

    /**
     * Binds the device to the alias (the user id).
     */
    public static void setAlias(String alias) {
        JPushInterface.setAlias(MApplication.getContext(), ++sequence, alias);
    }

    /**
     * Binds the device to the alias at start-up; the tags set before are kept.
     */
    public static void setTagAndAlias(String alias) {
        setAlias(alias);
    }
}
