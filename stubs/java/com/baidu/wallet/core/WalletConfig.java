// Stand-in for the Baidu wallet SDK's WalletConfig, which is not served by any registry. Baidu's
// wallet server can't be had here: the server address is a setting, the system property
// baidu.wallet.server.url, unset (no server) by default.
package com.baidu.wallet.core;

import android.content.Context;

/**
 * The wallet's settings.
 */
public class WalletConfig {

    /**
     * System property that names the wallet server, e.g. a server on this machine.
     */
    public static final String SERVER_URL_PROPERTY = "baidu.wallet.server.url";

    private static WalletConfig instance;

    public static synchronized WalletConfig getInstance(Context context) {
        if (instance == null) {
            instance = new WalletConfig();
        }
        return instance;
    }

    /**
     * The address of the wallet server, read on every call; empty when none is set.
     */
    public String getServerUrl() {
        return System.getProperty(SERVER_URL_PROPERTY, "");
    }
}
