package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.VideoList;

/**
 * setVideoCount takes a single int, so subscription, like and favourite counts cannot be told
 * apart by the value alone. The playback callbacks carry no arguments.
 */
public interface VideoDetailView extends IActivityView {

    /**
     * 显示各种类型的视频列表
     *
     * @param result 视频列表信息
     */
    void showVideoList(VideoList result);

    /**
     * 显示视频的URL地址
     *
     * @param result 视频的URL地址
     */
    void showVideoUrl(String result);

    /**
     * 将订阅、点赞、收藏的视频数量显示
     *
     * @param result 订阅、点赞、收藏的视频数量
     */
    void setVideoCount(int result);

    /**
     * 视频开始播放
     */
    void onVideoStart();

    /**
     * 视频暂停播放
     */
    void onVideoPause();

    /**
     * 视频播放结束
     */
    void onVideoEnd();
}
