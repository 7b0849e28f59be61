/*
 * Activity view contract with one callback, which receives a MyPointsOrderEntity to display.
 */
package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.MyPointsOrderEntity;

public interface PointsOrderView extends IActivityView {

    /**
     * 显示我的积分订单
     *
     * @param result 我的积分订单实体
     */
    void showPointsOrder(MyPointsOrderEntity result);

}
