package com.fendaria.contract.shop;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.IntegralBannerList;
import com.fendaria.model.entity.IntegralMallList;

/**
 * showMallList has the same IntegralMallList signature as in MallHomeView and SignView. Banners
 * arrive through a separate IntegralBannerList call.
 */
public interface IntegralShopView extends IActivityView {

    /**
     * 加载更多完毕
     */
    void finishLoadMore();

    /**
     * Ends the refresh and load-more.
     */
    void finishLoading();

    /**
     * 显示积分商城列表
     *
     * @param result 积分商城列表实体
     */
    void showMallList(IntegralMallList result);

    /**
     * 显示积分商城广告列表
     *
     * @param result 积分商城广告列表
     */
    void showBannerList(IntegralBannerList result);


}
