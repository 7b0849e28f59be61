/*
 * Fragment view contract with four callbacks, each receiving one payload to display: a HomeList,
 * banner image URLs, categories and a HomeBannerEntity.
 */
package com.fendaria.contract.shop;

import com.fendaria.common.base.IFragmentView;
import com.fendaria.model.entity.CategoryDataNewEntity;
import com.fendaria.model.entity.HomeBannerEntity;
import com.fendaria.model.entity.HomeList;

import java.util.List;

public interface HomeBannerView extends IFragmentView {

    /**
     * 显示首页列表
     *
     * @param result 首页列表实体
     */
    void showHomeList(HomeList result);

    /**
     * 显示广告栏图片URL列表
     *
     * @param result 广告栏图片URL列表
     */
    void showStringList(List<String> result);

    /**
     * Takes CategoryDataNewEntity, not HomeView's CategoryDataEntity.
     */
    void showCategoriesNew(CategoryDataNewEntity result);

    void showBanners(HomeBannerEntity result);

}
