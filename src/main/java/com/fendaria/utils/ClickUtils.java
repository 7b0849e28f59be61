/*
 * Debounces clicks with one shared static timestamp. isFastClick returns true when it is called
 * less than 50 ms after the previous call, and every call, fast or not, moves the timestamp
 * forward.
 */
package com.fendaria.utils;

public class ClickUtils {

    private static long lastClickTime;

    private static final int MIN_DELAY_TIME = 50;// 两次点击间隔不能少于50ms

    public static boolean isFastClick() {

        boolean flag = true;

        long currentClickTime = System.currentTimeMillis();

        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {

            flag = false;

        }

        lastClickTime = currentClickTime;

        return flag;

    }

}
