package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.OrderList;

/**
 * Declares the same seven request-result callbacks as OrderDetailView, plus onExpiredOrderSuccess.
 * Each takes one int, the row position it was requested for. onRebuySuccess is a separate call from
 * showOrderList.
 */
public interface OrderListView extends IActivityView {

    /**
     * Ends the refresh and load-more.
     */
    void finishLoading();

    /**
     * Called when confirming receipt failed.
     */
    void onReceiveFailed();

    /**
     * 显示订单列表
     *
     * @param result 订单列表实体
     */
    void showOrderList(OrderList result);

    /**
     * Called when re-buying succeeded; opens the cart.
     */
    void onRebuySuccess();

    /**
     * Called when confirming receipt succeeded.
     *
     * @param status the row position
     */
    void onReceiveSuccess(int status);

    /**
     * Called when deleting the order succeeded.
     *
     * @param status the row position
     */
    void onDeleteSuccess(int status);

    /**
     * Called when deleting the order failed.
     *
     * @param status the row position
     */
    void onDeleteFailed(int status);

    /**
     * Called when cancelling the order succeeded.
     *
     * @param status the row position
     */
    void onCancelSuccess(int status);


    /**
     * Called when cancelling the order failed.
     *
     * @param status the row position
     */
    void onCancelFailed(int status);


    /**
     * Called when the reminder was sent.
     *
     * @param status the row position
     */
    void onReminderSuccess(int status);


    /**
     * Called when sending the reminder failed.
     *
     * @param status the row position
     */
    void onReminderFailed(int status);

    /**
     * Called when the expired order was handled.
     *
     * @param status the row position
     */
    void onExpiredOrderSuccess(int status);
}
