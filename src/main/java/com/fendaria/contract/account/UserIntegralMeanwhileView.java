/*
 * Activity view contract whose one callback receives a UserIntegralMeanwhileEntity that combines
 * member points with the card-already-claimed answer.
 */
package com.fendaria.contract.account;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.UserIntegralMeanwhileEntity;

public interface UserIntegralMeanwhileView extends IActivityView {

    /**
     * 显示会员积分和已领取过会员卡答复
     *
     * @param result 会员积分和已领取过会员卡答复实体
     */
    void showUserIntegralMeanwhile(UserIntegralMeanwhileEntity result);

}
