package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.ConsumptionEntity;
import com.fendaria.model.entity.ScoreListEntity;

/**
 * Consumption records and the score list arrive through separate calls. ConsumptionDetailView uses
 * the same ConsumptionEntity type.
 */
public interface ConsumptionView extends IActivityView {

    /**
     * 显示消费记录
     *
     * @param result 消费记录实体
     */
    void showConsumption(ConsumptionEntity result);

    /**
     * 显示积分列表
     *
     * @param result 积分列表
     */
    void showScoreList(ScoreListEntity result);

    /**
     * Ends the refresh and load-more.
     */
    void finishLoading();
}
