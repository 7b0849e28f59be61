package com.fendaria.contract.shop;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.LimitBuyBannerEntity;
import com.fendaria.model.entity.LimitBuyList;

import java.util.List;

/**
 * Banners arrive as a bare List of LimitBuyBannerEntity, unlike the LimitBuyList wrapper used for
 * the items.
 */
public interface LimitBuyView extends IActivityView {

    /**
     * Ends the refresh and load-more.
     */
    void finishLoading();

    /**
     * 显示限时购信息
     *
     * @param result 限时购信息实体
     */
    void showLimitBuyList(LimitBuyList result);

    /**
     * 显示限时购广告列表
     *
     * @param result 限时购广告列表实体
     */
    void showLimitBanners(List<LimitBuyBannerEntity> result);

}
