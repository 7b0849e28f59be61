package com.fendaria.view.video;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fendaria.common.base.IActivityView;
import com.fendaria.model.bean.FirstLevelBean;
import com.fendaria.model.bean.SecondLevelBean;
import com.fendaria.model.entity.VideoCommentList;
import com.fendaria.model.entity.VideoCommentListT;
import com.fendaria.model.entity.VideoDetailEntity;

public interface VideoDetailView extends IActivityView {
    void showVideoInfo(VideoDetailEntity videoDetail);

    void showComments(VideoCommentList videoCommentList);

    void hideLoading();

    void showNoComments();

    /**
     * typeLevelFirst and typeLevelSecond are passed as plain ints, so caller and implementer must
     * agree on their values.
     */
    void showCommentPage(String txt, VideoCommentListT commentList, int position, int typeLevelFirst, int typeLevelSecond);

    void showCommentItem(MultiItemEntity commentItem, int position, int type);

    /**
     * secondPosition indexes within the first-level item at position; both beans are passed along.
     */
    void showReply(int position, int secondPosition, FirstLevelBean firstLevelBean, SecondLevelBean secondLevelBean);
}
