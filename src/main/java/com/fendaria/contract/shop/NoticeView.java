package com.fendaria.contract.shop;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.NoticesEntity;

/**
 * showNotices takes the same NoticesEntity type as HomeView's showNotices.
 */
public interface NoticeView extends IActivityView {

    /**
     * 显示公告栏消息
     *
     * @param result 公告栏消息实体
     */
    void showNotices(NoticesEntity result);

    /**
     * Ends the refresh and load-more.
     */
    void finishLoading();
}
