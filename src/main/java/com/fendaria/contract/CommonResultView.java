package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.CommonEntity;

/**
 * showCommonResult matches the one in CreditView and IntroView, so one method serves all three.
 */
public interface CommonResultView extends IActivityView {

    /**
     * Ends the refresh and load-more.
     */
    void finishLoading();

    /**
     * 显示普通操作结果
     *
     * @param result 普通操作结果
     */
    void showCommonResult(CommonEntity result);
}
