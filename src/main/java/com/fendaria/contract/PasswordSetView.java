package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;

/**
 * Both arguments are Strings, the code and then the description, so swapping them still compiles.
 */
public interface PasswordSetView extends IActivityView {

    /**
     * 显示意见反馈提交成功UI
     */
    void onPointsOrderSuccess();

    /**
     * 获取设置密码结果
     *
     * @param respCode   错误码
     * @param respDesc   错误描述
     */
    void showSetResult(String respCode, String respDesc);

}
