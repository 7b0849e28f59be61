package com.fendaria.view.account;

import com.fendaria.common.base.IActivityView;

/**
 * Activity view for a code step: code, countdown and two error states, with no success callback.
 */
public interface ConfirmPwView extends IActivityView {
    void showCode(String code);

    void showCountdown();

    void showNetworkError();

    void showLoadError();
}
