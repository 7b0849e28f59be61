package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.CommonEntity;

/**
 * showCommonResult matches the one in CreditView and IntroView, so one method serves all three.
 */
public interface CommonResultView extends IActivityView {

    /**
     * 显示意见反馈提交成功UI
     */
    void finishLoading();

    /**
     * 显示普通操作结果
     *
     * @param result 普通操作结果
     */
    void showCommonResult(CommonEntity result);
}
