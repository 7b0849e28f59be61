package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.OrderComment;

/**
 * Both methods take OrderComment, so the list and the refreshed order state share one type.
 */
public interface OrderCommentView extends IActivityView {

    /**
     * 显示订单评论列表
     *
     * @param result 订单评论列表实体
     */
    void showOrderComment(OrderComment result);

    /**
     * 刷新评论代表的订单状态
     *
     * @param result 当前评论的订单
     */
    void updateOrderComment(OrderComment result);

}
