/*
 * Activity view contract with one callback, which receives a ConsumptionEntity to display.
 */
package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.ConsumptionEntity;

public interface ConsumptionDetailView extends IActivityView {

    /**
     * 显示消费详情
     *
     * @param result 消费详情实体
     */
    void showConsumptionDetail(ConsumptionEntity result);
}
