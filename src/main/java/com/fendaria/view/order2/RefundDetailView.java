/*
 * Shows a RefundEntity; onSubmitSuccess reports back with a reason string.
 */
package com.fendaria.view.order2;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.RefundEntity;

public interface RefundDetailView extends IActivityView {
    void showRefund(RefundEntity refund);

    void onSubmitSuccess(String reason);
}
