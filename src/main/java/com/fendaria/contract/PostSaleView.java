/*
 * Activity view contract whose one callback receives a PostSaleDetail entity to display.
 */
package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.PostSaleDetail;

public interface PostSaleView extends IActivityView {

    /**
     * 显示售后详情
     *
     * @param result 售后详情实体
     */
    void showPostSaleDetail(PostSaleDetail result);
}
