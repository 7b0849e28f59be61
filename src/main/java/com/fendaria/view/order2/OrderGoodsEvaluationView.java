/*
 * Declares one callback that receives the list of OrderGoodEntity items to show.
 */
package com.fendaria.view.order2;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.OrderGoodEntity;

import java.util.List;

public interface OrderGoodsEvaluationView extends IActivityView {
    void showOrderGoods(List<OrderGoodEntity> goods);
}
