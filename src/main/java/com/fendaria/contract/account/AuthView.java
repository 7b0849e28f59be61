/*
 * Activity view contract whose single callback receives a UserAuthenticationEntity carrying the
 * authentication result.
 */
package com.fendaria.contract.account;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.UserAuthenticationEntity;

public interface AuthView extends IActivityView {

    /**
     * 显示身份认证结果
     *
     * @param result 成功或者失败
     */
    void showAuthentication(UserAuthenticationEntity result);

}
