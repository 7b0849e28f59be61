/*
 * Security verification callbacks: SMS code sent or failed, and verification success or failure.
 */
package com.fendaria.view.account;

import com.fendaria.common.base.IActivityView;

public interface SecurityVerifyView extends IActivityView {

    void onSmsFailed();

    void onVerifyFailed();

    void onSmsCodeSent();

    void onVerifySuccess();
}
