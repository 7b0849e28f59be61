/*
 * Activity view contract with two display callbacks: one receives an IntroEntity list and the
 * other a CommonEntity operation result.
 */
package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.CommonEntity;
import com.fendaria.model.entity.IntroEntity;

public interface IntroView extends IActivityView {

    /**
     * 显示引荐列表
     *
     * @param result 引荐列表
     */
    void showIntro(IntroEntity result);

    /**
     * 显示普通操作结果
     *
     * @param result 普通操作结果
     */
    void showCommonResult(CommonEntity result);
}
