package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.OrderList;

/**
 * Declares the same seven request-result callbacks as OrderDetailView, plus onExpiredOrderSuccess.
 * Each takes one int, the row position it was requested for. clearOrders is a separate call from
 * showOrderList.
 */
public interface OrderListView extends IActivityView {

    /**
     * 显示意见反馈提交成功UI
     */
    void finishLoading();

    /**
     * 加载更多完毕
     */
    void finishLoadMore();

    /**
     * 显示订单列表
     *
     * @param result 订单列表实体
     */
    void showOrderList(OrderList result);

    /**
     * 清除订单
     */
    void clearOrders();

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
     * 设置订单退款状态
     *
     * @param status 订单退款状态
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
     * 设置待赠送待领取状态
     *
     * @param status 订单状态
     */
    void onReminderFailed(int status);

    /**
     * 设置待赠送待领取状态
     *
     * @param status 订单状态
     */
    void onExpiredOrderSuccess(int status);
}
