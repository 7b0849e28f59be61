/*
 * Activity view contract that receives a PointsGoodsOrderEntity to display and declares an
 * argument-free openPointsOrders callback.
 */
package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.PointsGoodsOrderEntity;

public interface PointsGoodsOrderView extends IActivityView {

    /**
     * 显示意见反馈提交成功界面
     */
    void openPointsOrders();

    /**
     * 显示积分商品订单
     *
     * @param result 积分商品订单实体
     */
    void showPointsGoodsOrder(PointsGoodsOrderEntity result);


}
