package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.OrderDetailEntity;

/**
 * onReceiveSuccess through onReminderFailed each take one int and report one request's result.
 * OrderListView declares the same seven plus onExpiredOrderSuccess, so match callbacks by name, not
 * position. onReceiveFailed, onRebuySuccess and onExpiredOrderSuccess take no argument.
 */
public interface OrderDetailView extends IActivityView {

    /**
     * Called when confirming receipt failed.
     */
    void onReceiveFailed();

    /**
     * Called when re-buying succeeded; opens the cart.
     */
    void onRebuySuccess();

    /**
     * Called when the expired order was handled.
     */
    void onExpiredOrderSuccess();

    /**
     * 显示订单详情实体
     *
     * @param result 订单详情实体
     */
    void showOrderDetail(OrderDetailEntity result);

    /**
     * Called when confirming receipt succeeded.
     *
     * @param status 订单付款状态
     */
    void onReceiveSuccess(int status);

    /**
     * Called when deleting the order succeeded.
     *
     * @param status 订单取消状态
     */
    void onDeleteSuccess(int status);

    /**
     * Called when deleting the order failed.
     *
     * @param status 订单退款状态
     */
    void onDeleteFailed(int status);

    /**
     * Called when cancelling the order succeeded.
     *
     * @param status 订单删除状态
     */
    void onCancelSuccess(int status);

    /**
     * Called when cancelling the order failed.
     *
     * @param status 订单配送状态
     */
    void onCancelFailed(int status);

    /**
     * Called when the reminder was sent.
     *
     * @param status 订单评论状态
     */
    void onReminderSuccess(int status);

    /**
     * Called when sending the reminder failed.
     *
     * @param status 订单付款状态
     */
    void onReminderFailed(int status);

}
