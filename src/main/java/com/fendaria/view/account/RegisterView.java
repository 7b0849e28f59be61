/*
 * Registration callbacks: SMS sent or failed, a retry hint, success, and a web page built from a
 * url and a taskId.
 */
package com.fendaria.view.account;

import com.fendaria.common.base.IActivityView;

public interface RegisterView extends IActivityView {
    void showWebPage(String url, String taskId);

    void onSmsCodeSent();

    void onSmsFailed();

    void showRetryHint();

    void onRegisterSuccess();
}
