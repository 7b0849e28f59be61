package com.fendaria.contract.intro;

import com.fendaria.common.base.IFragmentView;
import com.fendaria.model.entity.IntroItemList;
import com.fendaria.model.entity.SeckillTimeListEntity;

import java.util.List;

/**
 * Title and subtitle are plain Strings set by separate calls. Banners use the same BannerBean list
 * type as VideoView2, and showEmptyBanner matches VideoView2's.
 */
public interface IntroItemView extends IFragmentView {

    /**
     * Shows one blank banner page.
     */
    void showEmptyBanner();

    /**
     * 显示栏目标题信息
     *
     * @param result 标题
     */
    void showTitle(String result);

    /**
     * Opens MyDoctorActivity when is_buy is 1, else DoctorOneActivity.
     *
     * @param result the is_buy flag
     */
    void openDoctorPage(String result);

    /**
     * 显示栏目的列表信息
     *
     * @param result 栏目的列表
     */
    void showIntroItems(IntroItemList result);

    /**
     * 显示栏目的广告列表
     *
     * @param result 栏目的广告列表信息
     */
    void showBannerBeans(List<SeckillTimeListEntity.BannerBean> result);
}
