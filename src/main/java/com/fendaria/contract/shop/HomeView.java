/*
 * Fragment view contract for the home screen with six single-argument display callbacks. It shares
 * showHomeList, showStringList and showBanners with HomeBannerView and adds new-member state and
 * notices.
 */
package com.fendaria.contract.shop;

import com.fendaria.common.base.IFragmentView;
import com.fendaria.model.entity.CategoryDataEntity;
import com.fendaria.model.entity.HomeBannerEntity;
import com.fendaria.model.entity.HomeList;
import com.fendaria.model.entity.IsNewMemberEntity;
import com.fendaria.model.entity.NoticesEntity;

import java.util.List;

public interface HomeView extends IFragmentView {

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
     * 显示用户是否新手的状态
     *
     * @param result 新手状态实体
     */
    void showNewMemberState(IsNewMemberEntity result);

    /**
     * 显示通告栏消息
     *
     * @param result 通告栏消息实体
     */
    void showNotices(NoticesEntity result);

    /**
     * Takes CategoryDataEntity, whereas HomeBannerView's category callback takes
     * CategoryDataNewEntity.
     */
    void showCategories(CategoryDataEntity result);

    void showBanners(HomeBannerEntity result);

}
