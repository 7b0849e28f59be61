package com.fendaria.view.account;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.bean.User;

/**
 * Login screen callbacks. onRegisterRequired takes six Strings in a fixed order. The compiler
 * cannot catch swapped arguments, so callers must keep this order.
 */
public interface LoginView extends IActivityView {
    void showUser(User user);

    void showWebPage(String second,String third);

    void onRegisterRequired(String bindPrompt, String expiredBtn1, String expiredBtn2, String  unimproved,String  improved,String  rejected);

    void onSmsFailed();

    void startCountdown();

    void onLoginFailed();

    void onRequestFailed();

}
