package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.GoodsList;

/**
 * Unlike CollectionView and OrderListView, this view declares no failure callback.
 */
public interface GoodsListView extends IActivityView {

    /**
     * Ends the refresh and load-more.
     */
    void finishLoading();

    /**
     * 显示个人商品列表
     *
     * @param result 商品列表
     */
    void showGoodsList(GoodsList result);

}
