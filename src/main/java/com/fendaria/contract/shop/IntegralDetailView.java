package com.fendaria.contract.shop;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.bean.IntegralDetailEntity;
import com.fendaria.model.entity.CreditShopDetailOptionEntity;
import com.fendaria.model.entity.EvaluateList;
import com.fendaria.model.entity.IGDListReplyEntity;

/**
 * Evaluate and reply methods share EvaluateView's signatures. Product detail and option detail
 * arrive through separate calls with distinct entity types.
 */
public interface IntegralDetailView extends IActivityView {

    /**
     * 刷新详细信息内容
     */
    void refreshDetail();

    /**
     * 显示积分商品详细信息
     *
     * @param result 积分商品详细信息实体
     */
    void showIntegralDetail(IntegralDetailEntity result);

    /**
     * 显示规格详细信息
     *
     * @param result   规格详细信息实体
     * @param isInvert 是否反选，true：返回默认选择，false：不反选
     */
    void showOptionDetail(CreditShopDetailOptionEntity result, boolean isInvert);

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
