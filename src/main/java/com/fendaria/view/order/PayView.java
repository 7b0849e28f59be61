/*
 * Payment activity callbacks, with parallel normal and credit variants for the pay order and for
 * result navigation, each tagged with a paymentId.
 */
package com.fendaria.view.order;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.ChoosePayTypeEntity;
import com.fendaria.model.entity.PayOrderNo;
import com.fendaria.model.entity.PayOrderNoCredit;

public interface PayView extends IActivityView{
    void showPayTypes(ChoosePayTypeEntity result);

    void showPayOrder(PayOrderNo result,String paymentId);

    void showCreditPayOrder(PayOrderNoCredit result,String paymentId);

    /**
     * The result comes as a message and an int code, not as an entity.
     */
    void navigateToPayResult(String message,int code,String paymentId);

    void navigateToCreditPayResult(String message,int code,String paymentId);

    void openMyOrders();
}
