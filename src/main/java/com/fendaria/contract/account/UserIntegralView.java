/*
 * Activity view contract with one callback, which receives a UserIntegralEntity to display.
 */
package com.fendaria.contract.account;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.UserIntegralEntity;

public interface UserIntegralView extends IActivityView {

    /**
     * 显示会员积分
     *
     * @param result 会员积分
     */
    void showUserIntegral(UserIntegralEntity result);

}
