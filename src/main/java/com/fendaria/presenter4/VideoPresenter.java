/*
 * Drives a video screen through VideoDetailView. It loads pages of the session user's uploaded or
 * liked videos, deletes an upload, and checks whether the user may publish. getVideoCenter chooses
 * the list by type, and both list loaders handle results the same way, including treating a "暂无数据"
 * (no data yet) failure as an empty list. getPermission fetches the user through a UserModel
 * created on first use and caches the result for getUser. ShopRepository serves the list and
 * delete requests, and every request is tied to the activity's DESTROY event.
 */
package com.fendaria.presenter4;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.UserModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.bean.User;
import com.fendaria.model.entity.VideoList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.fendaria.contract.VideoDetailView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class VideoPresenter implements BasePresenter {

    VideoDetailView mView;

    /**
     * Serves the video lists and the delete request; it is recreated on demand if it is null.
     */
    ShopRepository model;
    /**
     * The constructor does not set this field; it is created on the first getPermission call.
     */
    UserModel mModel;
    /**
     * Set by getPermission after a successful parse; it is null before then and keeps its old
     * value if a later fetch fails.
     */
    User user;

    public VideoPresenter(VideoDetailView mView) {
        this.mView = mView;
        model = new ShopRepository();
    }

    /**
     * Returns the cached user, which is null until getPermission has succeeded once.
     */
    public User getUser() {
        return user;
    }

    /**
     * Only type 1 selects uploaded videos; every other value, such as 0 or 2, loads liked videos.
     */
    public void getVideoCenter(int page, int type, boolean isReload) {
        if (type == 1) {
            // 我的
            getMyVideo(page, isReload);
        } else {
            // 喜欢
            getLikeVideo(page, isReload);
        }

    }

    /**
     * The parsed user is stored before showPublishPermission is called, so getUser already returns it when
     * the view reacts. A fetch or parse failure calls hidePublishButtons instead.
     */
    public void getPermission() {
        if (mModel == null) {
            mModel = new UserModel();
        }
        mModel.getUserInfo(UserSession.getUser().openId)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handlePermission((ResponseBean) o);
                    }

                    /***处理数据***/
                    public void handlePermission(ResponseBean responseBean) {
                        try {
                            String json = GsonUtils.getInstance().toJson(responseBean.data);
                            User user1 = GsonUtils.getInstance().fromJson(json, User.class);
                            user = user1;
                            // Only the video_push field of the parsed user is passed to
                            // showPublishPermission.
                            mView.showPublishPermission(user1.video_push);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.hidePublishButtons();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.hidePublishButtons();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * 上传的视频
     */
    public void getMyVideo(int page, boolean isReload) {
        if (model == null) {
            model = new ShopRepository();
        }
        // isReload only decides whether the dialog is shown; dismissProgressDialog runs on every
        // outcome.
        if (isReload) {
            mView.showProgressDialog();
        }
        // The page is passed through unchanged, with a fixed page size of 10.
        model.getMyVideos(UserSession.getUser().openId, page, 10)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleMyVideos((ResponseBean) o);
                    }

                    /***处理数据***/
                    public void handleMyVideos(ResponseBean responseBean) {
                        // The dialog is closed before parsing, so it closes on both the success
                        // path and the parse-failure path.
                        mView.dismissProgressDialog();
                        try {
                            String json = GsonUtils.getInstance().toJson(responseBean.data);
                            VideoList videoList = GsonUtils.getInstance().fromJson(json, VideoList.class);
                            mView.showVideoList(videoList);
                            mView.showStatus(6);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.finishLoading();
                            mView.showStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        // For example, a failure whose msg is "暂无数据" shows an empty list through
                        // showVideoList(null) with status 6; any other message, or a null one,
                        // calls finishLoading and then sets status 3.
                        if ("暂无数据".equalsIgnoreCase(e.getMsg())) {
                            mView.showVideoList(null);
                            mView.showStatus(6);
                        } else {
                            mView.finishLoading();
                            mView.showStatus(3);
                        }
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * 喜欢的视频
     */
    public void getLikeVideo(int page, boolean isReload) {
        // Follows getMyVideo step for step; only the repository call, getLikedVideos, differs.
        if (model == null) {
            model = new ShopRepository();
        }
        if (isReload) {
            mView.showProgressDialog();
        }
        model.getLikedVideos(UserSession.getUser().openId, page, 10)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleLikeVideos((ResponseBean) o);
                    }

                    /***处理数据***/
                    public void handleLikeVideos(ResponseBean responseBean) {
                        mView.dismissProgressDialog();
                        try {
                            String json = GsonUtils.getInstance().toJson(responseBean.data);
                            VideoList videoList = GsonUtils.getInstance().fromJson(json, VideoList.class);
                            mView.showVideoList(videoList);
                            mView.showStatus(6);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.finishLoading();
                            mView.showStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        if ("暂无数据".equalsIgnoreCase(e.getMsg())) {
                            mView.showVideoList(null);
                            mView.showStatus(6);
                        } else {
                            mView.finishLoading();
                            mView.showStatus(3);
                        }
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /***删除视频***/
    public void delete(String video_id, int position) {
        // The position is never sent to the server; it only comes back through onDeleteSuccess.
        if (model == null) {
            model = new ShopRepository();
        }
        mView.showProgressDialog();
        model.deleteVideo(UserSession.getUser().openId, video_id)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleDelete((ResponseBean) o);
                    }

                    /***处理数据***/
                    public void handleDelete(ResponseBean responseBean) {
                        mView.dismissProgressDialog();
                        // The response content is not checked, so any successful request counts as
                        // a deletion.
                        mView.onDeleteSuccess(position);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        // On failure the dialog closes and onVideoPause is called; the view gets
                        // no error message or failure callback.
                        mView.onVideoPause();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

}
