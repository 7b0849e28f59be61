/*
 * Video detail callbacks: the video itself, its comments, like and share results, and changes to
 * nested comments addressed by list position.
 */
package com.fendaria.view.video;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fendaria.common.base.IActivityView;
import com.fendaria.model.bean.FirstLevelBean;
import com.fendaria.model.bean.SecondLevelBean;
import com.fendaria.model.entity.VideoCommentList;
import com.fendaria.model.entity.VideoCommentListT;
import com.fendaria.model.entity.VideoDetailEntity;

public interface VideoDetailView extends IActivityView {
    void showVideoDetail(VideoDetailEntity videoDetail);

    void showComments(VideoCommentList videoCommentList);

    void onLikeSuccess();

    void onShareSuccess();

    /**
     * Takes a text, a VideoCommentListT, the target position and the two int values typeLevelFirst
     * and typeLevelSecond in one call.
     */
    void showChildComments(String txt, VideoCommentListT commentList, int position, int typeLevelFirst, int typeLevelSecond);

    void onCommentAdded(MultiItemEntity commentItem, int position, int type);

    /**
     * Takes a first position and a secondPosition, along with both a FirstLevelBean and a
     * SecondLevelBean, in one call.
     */
    void onCommentLiked(int position, int secondPosition, FirstLevelBean firstLevelBean, SecondLevelBean secondLevelBean);
}
