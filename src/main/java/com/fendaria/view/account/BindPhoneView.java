/*
 * Activity callbacks for binding a phone: SMS sent or failed, verify and bind results, load error.
 */
package com.fendaria.view.account;

import com.fendaria.common.base.IActivityView;

public interface BindPhoneView extends IActivityView {
    void onBindPhoneSuccess(String mes);

    void onSmsFailed();

    void showLoadError();

    void onSmsCodeSent();

    void onVerifySuccess();
}
