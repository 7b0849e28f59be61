/*
 * Phone-binding activity callbacks that hand back a User, plus SMS sent, SMS failed and load
 * error.
 */
package com.fendaria.view.account;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.bean.User;

public interface BindPhoneView2 extends IActivityView {
    void showUser(User user);

    void onSmsFailed();

    void showLoadError();

    void onSmsCodeSent();
}
