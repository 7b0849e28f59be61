/*
 * Receives an ExchangeOrderDetail to display, a bare int status to update, and a separate
 * empty-order callback.
 */
package com.fendaria.view.exchange;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.ExchangeOrderDetail;

public interface ExchangeOrderDetailView extends IActivityView {
    void showOrderDetail(ExchangeOrderDetail orderDetail);

    void updateStatus(int status);

    void showEmptyOrder();
}
