/*
 * Receives a PayOrderNo plus a queryStr string, or an empty-state call.
 */
package com.fendaria.view.health;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.PayOrderNo;

public interface PayView extends IActivityView {
    void showHealthPay(PayOrderNo orderNo, String queryStr);

    void showEmpty();
}
