package com.fendaria.contract.shop;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.EvaluateList;
import com.fendaria.model.entity.IGDListReplyEntity;

/**
 * showEvaluateList and showIgdReplyList have the same signatures as in IntegralDetailView, so a
 * class implementing both needs only one of each.
 */
public interface EvaluateView extends IActivityView {

    /**
     * Ends the refresh and load-more.
     */
    void finishLoading();

    /**
     * 显示积分评论
     *
     * @param result 评论信息实体
     */
    void showEvaluateList(EvaluateList result);

    /**
     * 显示积分回复列表
     *
     * @param result 积分回复实体
     */
    void showIgdReplyList(IGDListReplyEntity result);
}
