package com.fendaria.contract.shop;

import com.fendaria.common.base.IActivityView;

/**
 * Empty result and load failure are separate callbacks, and neither carries any data.
 */
public interface PageStateView extends IActivityView {

    /**
     * Called when the SMS code is verified.
     */
    void onVerifySuccess();

    /**
     * Called when the SMS code is wrong or expired.
     */
    void onVerifyFailed();

    /**
     * Called when sending the SMS code failed.
     */
    void onSmsFailed();

    /**
     * The SMS code was sent.
     */
    void onSmsCodeSent();
}
