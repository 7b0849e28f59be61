/*
 * Activity view contract with two independent display callbacks, one for an AuthorizationEntity
 * and one for a RuleDataEntity, and no required order between them.
 */
package com.fendaria.contract.account;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.AuthorizationEntity;
import com.fendaria.model.entity.RuleDataEntity;

public interface RuleView extends IActivityView {

    /**
     * 显示用户权限
     *
     * @param result 用户权限
     */
    void showAuthorization(AuthorizationEntity result);

    /**
     * 显示数据相关规则(可以用于显示其他数据规则)
     *
     * @param result 数据规则实体类
     */
    void showRuleData(RuleDataEntity result);

}
