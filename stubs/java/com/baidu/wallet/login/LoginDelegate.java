// Stand-in for the Baidu wallet SDK's LoginDelegate, which is not served by any registry. The
// interface the host app implements to log the user in for the wallet; the app may also give a
// public getLoginData() that LoginManager reads by reflection.
package com.baidu.wallet.login;

/**
 * The host app's login, as the wallet uses it.
 */
public interface LoginDelegate {

    void login(LoginCallback callback);

    boolean isLogin();

    int getLoginType();

    /**
     * The Baidu session token of the logged-in user.
     */
    String getBduss();
}
