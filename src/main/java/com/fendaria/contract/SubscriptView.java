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
     * Removes the row whose subscription was cancelled.
     *
     * @param result the row position
     */
    void onCancelSubscribeSuccess(int result);

    /**
     * Ends the refresh and load-more.
     */
    void finishLoading();
}
