package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.CommonEntity;
import com.fendaria.model.entity.CreditListEntity;

/**
 * Loading reports start, end, empty and error through four argument-free callbacks. Data arrives
 * through showCreditList and the card-progress URL through showCardProgress.
 */
public interface CreditView extends IActivityView {

    /**
     * Called when the SMS code has been sent.
     */
    void onSmsCodeSent();

    /**
     * Called when sending the SMS code failed.
     */
    void onSmsFailed();

    /**
     * 当获取积分列表无数据时调用
     */
    void onCreditEmpty();

    /**
     * 当获取积分列表错误时调用
     */
    void onCreditError();

    /**
     * Opens the card-progress page, or toasts when there is none.
     *
     * @param result the card-progress URL
     */
    void showCardProgress(String result);

    /**
     * 显示积分列表
     *
     * @param result 积分列表
     */
    void showCreditList(CreditListEntity result);

    /**
     * 显示普通操作结果
     *
     * @param result 普通操作结果
     */
    void showCommonResult(CommonEntity result);
}
