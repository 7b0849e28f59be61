// Stand-in for the Baidu wallet SDK's LoginStore, which is not served by any registry. The wallet's
// store of login data; LoginManager only takes the shared instance.
package com.baidu.wallet.login;

/**
 * The wallet's login data.
 */
public class LoginStore {

    private static final LoginStore INSTANCE = new LoginStore();

    public static LoginStore getInstance() {
        return INSTANCE;
    }
}
