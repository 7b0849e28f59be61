package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.VideoList;

/**
 * onDeleteSuccess takes a single int, the adapter position of the deleted video, not a count.
 * The playback callbacks carry no arguments.
 */
public interface VideoDetailView extends IActivityView {

    /**
     * 显示各种类型的视频列表
     *
     * @param result 视频列表信息
     */
    void showVideoList(VideoList result);

    /**
     * Shows or hides the publish buttons by the user's video_push flag.
     *
     * @param result the user's video_push value
     */
    void showPublishPermission(String result);

    /**
     * Removes the deleted video's row.
     *
     * @param result the row position
     */
    void onDeleteSuccess(int result);

    /**
     * Ends the refresh and load-more.
     */
    void finishLoading();

    /**
     * 视频暂停播放
     */
    void onVideoPause();

    /**
     * Hides the publish buttons.
     */
    void hidePublishButtons();
}
