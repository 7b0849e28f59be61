// Stand-in for the Baidu wallet SDK's DeviceInfo, which is not served by any registry. It reads the
// device's details from android.os.Build.
package com.baidu.wallet.core.utils;

import android.os.Build;
import android.text.TextUtils;

/**
 * Details of the device.
 */
public class DeviceInfo {

    private static final DeviceInfo INSTANCE = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    /**
     * The CPU ABIs the device supports, best first, joined by commas, e.g. "arm64-v8a,armeabi-v7a".
     */
    public String getCpuInfo() {
        return Build.SUPPORTED_ABIS == null ? "" : TextUtils.join(",", Build.SUPPORTED_ABIS);
    }
}
