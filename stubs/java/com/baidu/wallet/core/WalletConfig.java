// Stand-in for the Baidu wallet SDK's WalletConfig, which is not served by any registry. The
// wallet server can't be had here, so no server address is configured.
package com.baidu.wallet.core;

import android.content.Context;

/**
 * The wallet's settings.
 */
public class WalletConfig {

    private static WalletConfig instance;

    public static synchronized WalletConfig getInstance(Context context) {
        if (instance == null) {
            instance = new WalletConfig();
        }
        return instance;
    }

    /**
     * The address of the wallet server: empty, since there is none here.
     */
    public String getServerUrl() {
        return "";
    }
}
