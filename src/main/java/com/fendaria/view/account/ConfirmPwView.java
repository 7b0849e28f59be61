package com.fendaria.view.account;

import com.fendaria.common.base.IActivityView;

/**
 * Activity view for setting the pay password and for a points trade: success and failure of each.
 */
public interface ConfirmPwView extends IActivityView {
    void onStatusUpdate(String code);

    void onRequestDone();

    void onPayPasswordSet();

    void finishLoadMore();
}
