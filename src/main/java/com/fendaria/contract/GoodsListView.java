package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.GoodsList;

/**
 * Unlike CollectionView and OrderListView, this view declares no finishLoadMore callback.
 */
public interface GoodsListView extends IActivityView {

    /**
     * 显示意见反馈提交成功
     */
    void finishLoading();

    /**
     * 显示个人商品列表
     *
     * @param result 商品列表
     */
    void showGoodsList(GoodsList result);

}
