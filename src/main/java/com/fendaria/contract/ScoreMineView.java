/*
 * Activity view contract that pairs an argument-free refreshScoreMine request with showScoreMine,
 * which receives a ScoreMineEntity.
 */
package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.ScoreMineEntity;

public interface ScoreMineView extends IActivityView {

    /**
     * 刷新积分明细
     */
    void refreshScoreMine();

    /**
     * 显示我的积分明细
     *
     * @param result 我的积分明细实体
     */
    void showScoreMine(ScoreMineEntity result);

}
