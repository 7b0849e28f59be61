package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.OrderDetailEntity;

/**
 * setStatusFirst through setStatusSeventh each take one int and differ only by ordinal name.
 * OrderListView declares the same seven plus setStatusEighth, so match setters by name, not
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
     * 设置订单删除状态
     *
     * @param status 订单删除状态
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
     * 设置订单付款状态
     *
     * @param status 订单付款状态
     */
    void setStatusSeventh(int status);

}
