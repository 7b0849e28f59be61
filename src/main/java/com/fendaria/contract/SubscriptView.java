package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.SubscriptList;

/**
 * The subscription total is an int passed separately from the SubscriptList entity.
 */
public interface SubscriptView extends IActivityView {

    /**
     * 显示订阅列表
     *
     * @param result 订阅列表实体
     */
    void showSubscriptList(SubscriptList result);

    /**
     * 显示订阅总数
     *
     * @param result 订阅总数
     */
    void setSubscriptCount(int result);

    /**
     * 显示意见反馈提交成功UI
     */
    void finishLoading();
}
