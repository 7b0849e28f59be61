package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.OrderList;

/**
 * Declares the same seven ordinal status setters as OrderDetailView, plus setStatusEighth. Each
 * takes one int, and only its Javadoc gives its meaning. clearOrders is a separate call from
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
    void setStatusFirst(int status);

    /**
     * 设置订单取消状态
     *
     * @param status 订单取消状态
     */
    void setStatusSecond(int status);

    /**
     * 设置订单退款状态
     *
     * @param status 订单退款状态
     */
    void setStatusThird(int status);

    /**
     * 设置订单退款状态
     *
     * @param status 订单退款状态
     */
    void setStatusFourth(int status);


    /**
     * 设置订单配送状态
     *
     * @param status 订单配送状态
     */
    void setStatusFifth(int status);


    /**
     * 设置订单评论状态
     *
     * @param status 订单评论状态
     */
    void setStatusSixth(int status);


    /**
     * 设置待赠送待领取状态
     *
     * @param status 订单状态
     */
    void setStatusSeventh(int status);

    /**
     * 设置待赠送待领取状态
     *
     * @param status 订单状态
     */
    void setStatusEighth(int status);
}
