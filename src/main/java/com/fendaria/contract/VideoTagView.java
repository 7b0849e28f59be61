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
     * Called when publishing the video failed.
     */
    void onReleaseFailed();

    /**
     * Hides the tag view.
     */
    void hideTags();

    /**
     * Called when the video was published.
     */
    void onReleaseSuccess();
}
