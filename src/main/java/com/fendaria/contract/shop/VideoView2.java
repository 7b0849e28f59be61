package com.fendaria.contract.shop;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.SeckillTimeListEntity;
import com.fendaria.model.entity.VideoList;

import java.util.List;

/**
 * Banner beans use the nested SeckillTimeListEntity.BannerBean type, the same list type that
 * IntroItemView's showBannerBeans accepts.
 */
public interface VideoView2 extends IActivityView {

    /**
     * Shows one blank banner page.
     */
    void showEmptyBanner();

    /**
     * Ends the refresh and load-more.
     */
    void finishLoading();

    /**
     * 显示视频列表
     *
     * @param result 视频列表
     */
    void showVideoList(VideoList result);

    void showBannerBeans(List<SeckillTimeListEntity.BannerBean> result);

}
