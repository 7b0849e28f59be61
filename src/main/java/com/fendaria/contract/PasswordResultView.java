package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;

/**
 * type is a String, so the order-confirmation case compares against "1", not the int 1.
 */
public interface PasswordResultView extends IActivityView {

    /**
     * 显示设置密码结果页面
     *
     * @param orderNo 订单号
     * @param type    重置密码类型，1：确认订单重置密码
     */
    void showResult(String orderNo, String type);
}
