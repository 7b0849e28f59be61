/*
 * Password-reset activity view with a single callback, logout().
 */
package com.fendaria.view.account;

import com.fendaria.common.base.IActivityView;

public interface ResetPasswordView extends IActivityView {
    void logout();
}
