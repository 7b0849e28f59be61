package com.fendaria.view.account;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.bean.User;

/**
 * showAccountDetails takes six Strings in a fixed order. The compiler cannot catch swapped
 * arguments, so callers must keep this order.
 */
public interface LoginView extends IActivityView {
    void showUser(User user);

    void showTwoFields(String second,String third);

    void showAccountDetails(String bindPrompt, String expiredBtn1, String expiredBtn2, String  unimproved,String  improved,String  rejected);

    void showNetworkError();

    void showLoadError();

    void showLoadSuccess();

    void showEmpty();

}
