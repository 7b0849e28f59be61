package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.VideoTagEntity;

import java.util.List;

/**
 * Tags arrive as a plain List. Clearing, refreshing and loading more are separate argument-free
 * callbacks.
 */
public interface VideoTagView extends IActivityView {

    /**
     * 显示视频标签列表
     *
     * @param result 视频标签列表
     */
    void showVideoTags(List<VideoTagEntity> result);

    /**
     * 清除标签
     */
    void clearTags();

    /**
     * 刷新标签内容
     */
    void refreshTags();

    /**
     * 加载更多标签
     */
    void loadMoreTags();
}
