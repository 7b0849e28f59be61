/*
 * Activity view with only a success callback for cancelling an order.
 */
package com.fendaria.view.order;

import com.fendaria.common.base.IActivityView;

public interface ApplyCancelOrderView extends IActivityView {
    void onCancelSuccess();

}
