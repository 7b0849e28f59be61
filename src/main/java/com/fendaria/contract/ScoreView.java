package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.ScoreListEntity;

/**
 * showScoreList has the same ScoreListEntity signature as in ConsumptionView.
 */
public interface ScoreView extends IActivityView {

    /**
     * Ends the refresh and load-more.
     */
    void finishLoading();

    /**
     * 显示可得积分列表
     *
     * @param result 积分列表实体
     */
    void showScoreList(ScoreListEntity result);

}
