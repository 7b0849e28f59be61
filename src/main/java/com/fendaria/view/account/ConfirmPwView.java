package com.fendaria.view.account;

import com.fendaria.common.base.IActivityView;

/**
 * Activity view for setting the pay password and for a points trade: success and failure of each.
 */
public interface ConfirmPwView extends IActivityView {
    void onTradeFailed(String code);

    void onRequestDone();

    void onPayPasswordSet();

    void onPayPasswordSetFailed();
}
