/*
 * Activity view contract whose single callback, showEarnPoints, receives a
 * PromotionEarnPointsEntity to display.
 */
package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.PromotionEarnPointsEntity;

public interface EarnPointsView extends IActivityView {

    /**
     * 显示TIP机可赚积分列表
     *
     * @param result TIP机可赚积分列表
     */
    void showEarnPoints(PromotionEarnPointsEntity result);

}
