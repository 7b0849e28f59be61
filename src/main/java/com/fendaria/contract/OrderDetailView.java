package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.OrderDetailEntity;

/**
 * onReceiveSuccess through onReminderFailed each take one int and report one request's result.
 * OrderListView declares the same seven plus onExpiredOrderSuccess, so match callbacks by name, not
 * position. The click callbacks take no order argument.
 */
public interface OrderDetailView extends IActivityView {

    /**
     * 点击退款
     */
    void onRefundClick();

    /**
     * 点击取消
     */
    void onCancelClick();

    /**
     * 点击确认
     */
    void onConfirmClick();

    /**
     * 显示订单详情实体
     *
     * @param result 订单详情实体
     */
    void showOrderDetail(OrderDetailEntity result);

    /**
     * 设置订单付款状态
     *
     * @param status 订单付款状态
     */
    void onReceiveSuccess(int status);

    /**
     * 设置订单取消状态
     *
     * @param status 订单取消状态
     */
    void onDeleteSuccess(int status);

    /**
     * 设置订单退款状态
     *
     * @param status 订单退款状态
     */
    void onDeleteFailed(int status);

    /**
     * 设置订单删除状态
     *
     * @param status 订单删除状态
     */
    void onCancelSuccess(int status);

    /**
     * 设置订单配送状态
     *
     * @param status 订单配送状态
     */
    void onCancelFailed(int status);

    /**
     * 设置订单评论状态
     *
     * @param status 订单评论状态
     */
    void onReminderSuccess(int status);

    /**
     * 设置订单付款状态
     *
     * @param status 订单付款状态
     */
    void onReminderFailed(int status);

}
