package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.PointTradingEntity;

/**
 * Argument order is resultCode, hasCode, message. The int sits between two Strings, so swapping
 * the Strings still compiles.
 */
public interface PointTradingView extends IActivityView {

    /**
     * 提交转赠积分
     *
     * @param resultCode 结果码
     * @param message    相关提示信息
     * @param hasCode    是否需要验证码，1：需要输入验证码，2：不需要输入验证码
     */
    void showTradeResult(String resultCode, int hasCode, String message);

    /**
     * 现实转赠页面
     *
     * @param result 转赠页面实体
     */
    void showPointTrading(PointTradingEntity result);
}
