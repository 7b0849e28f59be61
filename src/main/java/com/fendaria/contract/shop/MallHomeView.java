/*
 * Fragment view contract with two display callbacks: showHomeList receives the recommended
 * HomeList, and showMallList receives an IntegralMallList of points-mall items.
 */
package com.fendaria.contract.shop;

import com.fendaria.common.base.IFragmentView;
import com.fendaria.model.entity.HomeList;
import com.fendaria.model.entity.IntegralMallList;

public interface MallHomeView extends IFragmentView {

    /**
     * 显示商城推荐列表
     *
     * @param result 商城推荐列表实体
     */
    void showHomeList(HomeList result);

    /**
     * 显示积分商城列表
     *
     * @param result 积分商城列表实体
     */
    void showMallList(IntegralMallList result);
}
