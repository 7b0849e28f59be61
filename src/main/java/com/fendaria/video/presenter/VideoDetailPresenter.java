/*
 * Backs the video detail screen: it loads the video, toggles its like, pages top-level and child
 * comments, likes comments, posts comments or replies, and reports shares. Every request builds a
 * map with the session openid plus its own keys and encodes it with NetUtils.encrypt into a
 * form-urlencoded body. It subscribes bound to the activity's DESTROY event, and each outcome
 * returns through a VideoDetailView callback. Positions passed in come back to the view unchanged
 * so it can update the matching rows. videoDetailEntity must be set through its setter before
 * handleLikeOrUnlike runs, since that call reads it.
 */
package com.fendaria.video.presenter;

import android.text.TextUtils;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.view.video.VideoDetailView;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.FirstLevelBean;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.bean.SecondLevelBean;
import com.fendaria.model.entity.VideoCommentList;
import com.fendaria.model.entity.VideoCommentListT;
import com.fendaria.model.entity.VideoDetailEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.GsonUtils;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VideoDetailPresenter implements BasePresenter {
    VideoDetailView mView;
    ShopRepository model;
    /**
     * Read by handleLikeOrUnlike to choose the like type. loadVideoDetail passes its result to the
     * view without storing it here, so this field is filled only through setVideoDetailEntity.
     */
    VideoDetailEntity videoDetailEntity;

    /**
     * Held for the view through its getter and setter. The comment requests pass their results
     * straight to the view without writing this field.
     */
    VideoCommentList videoComment;

    public VideoDetailEntity getVideoDetailEntity() {
        return videoDetailEntity;
    }

    public VideoCommentList getVideoComment() {
        return videoComment;
    }

    public void setVideoComment(VideoCommentList videoComment) {
        this.videoComment = videoComment;
    }

    public void setVideoDetailEntity(VideoDetailEntity videoDetailEntity) {
        this.videoDetailEntity = videoDetailEntity;
    }

    public VideoDetailPresenter(VideoDetailView view) {
        mView = view;

        model = new ShopRepository();
    }

    /**
     * No loading indicator is shown here. Request failures leave the view untouched; parse errors
     * are reported to the view through a toast.
     */
    public void loadVideoDetail(String videoId) {
        if (model == null) model = new ShopRepository();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);

        map.put("video_id", videoId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(map));
        KLog.d(NetUtils.encrypt(map));
        model.getVideoDetail(requestBody).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                handleResponse((ResponseBean) o);
            }

            public void handleResponse(ResponseBean entity) {
                try {
                    // entity.data goes back through JSON to become a VideoDetailEntity. Any
                    // exception in this block, including one thrown by showVideoDetail, is caught
                    // and its text shown as a toast.
                    String json = GsonUtils.getInstance().toJson(entity.data);
                    VideoDetailEntity video = GsonUtils.getInstance().fromJson(json, VideoDetailEntity.class);

                    mView.showVideoDetail(video);
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.showToast(e.toString());
                }
            }

            @Override
            public void OnFail(ApiException e) {
            }

            @Override
            public void OnCompleted() {

            }
        });
    }

    public void handleLikeOrUnlike(String videoId) {
        if (model == null) model = new ShopRepository();
        mView.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);

        // When is_dot, after FixValues.fixStr2, equals 1 ignoring case, type 0 is sent, and any
        // other value sends type 1. For example, is_dot 1 sends 0 and is_dot 0 sends 1.
        if ("1".equalsIgnoreCase(FixValues.fixStr2(videoDetailEntity.is_dot))) {
            map.put("type", "0");
        } else map.put("type", "1");

        map.put("video_id", videoId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(map));
        KLog.d(NetUtils.encrypt(map));
        model.likeVideo(requestBody).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                handleResponse((ResponseBean) o);
            }

            public void handleResponse(ResponseBean entity) {
                mView.dismissProgressDialog();
                // onLikeSuccess carries no data, and videoDetailEntity is not changed here. The
                // next call therefore sends the same type unless is_dot in the held entity
                // changes.
                mView.onLikeSuccess();

            }

            @Override
            public void OnFail(ApiException e) {
                mView.dismissProgressDialog();
                mView.showToast(e.getMsg());
            }


            @Override
            public void OnCompleted() {

            }
        });

    }

    /**
     * Top-level comments, 10 per page. With showLoading false, no blocking indicator appears,
     * though dismissProgressDialog still runs on every outcome.
     */
    public void getFirstComment(String videoId, int page, boolean showLoading) {
        if (model == null) model = new ShopRepository();
        if (showLoading) mView.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);

        map.put("video_id", videoId);
        map.put("page", String.valueOf(page));
        // Page size is fixed at 10, and page is sent as its decimal text, so 2 becomes "2".
        map.put("pagesize", String.valueOf(10));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(map));
        KLog.d(NetUtils.encrypt(map));
        model.getComments(requestBody).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                handleResponse((ResponseBean) o);
            }

            public void handleResponse(ResponseBean entity) {
                mView.dismissProgressDialog();
                try {
                    String json = GsonUtils.getInstance().toJson(entity.data);
                    VideoCommentList comment = GsonUtils.getInstance().fromJson(json, VideoCommentList.class);

                    mView.showComments(comment);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure is reported as showComments(null), the same call the request
                    // failure makes, so the view must accept null.
                    mView.showComments(null);
                }
            }

            @Override
            public void OnFail(ApiException e) {
                mView.dismissProgressDialog();
                mView.showComments(null);
            }


            @Override
            public void OnCompleted() {

            }
        });
    }

    /**
     * Pages the replies under commentId, 10 per page, without showing a progress dialog.
     * commentId, position, parentPosition and page are captured and returned with the result, so
     * the view can place the page under the right parent.
     */
    public void getSecondComment(String commentId, int page, int position, int parentPosition) {

        if (model == null) model = new ShopRepository();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("comment_id", commentId);
        map.put("page", String.valueOf(page));
        map.put("pagesize", String.valueOf(10));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(map));
        KLog.d(NetUtils.encrypt(map));

        model.getChildComments(requestBody).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                handleResponse((ResponseBean) o);
            }

            public void handleResponse(ResponseBean entity) {
                // dismissProgressDialog runs although this method never opens the dialog, so it
                // can close one opened by another call that is still in flight.
                mView.dismissProgressDialog();
                try {
                    String json = GsonUtils.getInstance().toJson(entity.data);
                    VideoCommentListT comment = GsonUtils.getInstance().fromJson(json, VideoCommentListT.class);

                    mView.showChildComments(commentId, comment, position, parentPosition, page);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures here report through showComments(null), the top-level comment
                    // callback, not through showChildComments.
                    mView.showComments(null);
                }
            }

            @Override
            public void OnFail(ApiException e) {
                mView.dismissProgressDialog();
                mView.showComments(null);
            }


            @Override
            public void OnCompleted() {

            }
        });

    }

    /**
     * Sends only the comment id. The positions and both beans are not sent; they are handed back
     * unchanged to onCommentLiked so the view can update the right row.
     */
    public void likeOrUnLikeComment(String id, int position, int parentPosition, FirstLevelBean firstbean, SecondLevelBean secondbean) {
        if (model == null) model = new ShopRepository();
        mView.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);

        map.put("id", id);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(map));

        model.likeComment(requestBody).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                handleResponse((ResponseBean) o);
            }

            public void handleResponse(ResponseBean entity) {
                mView.dismissProgressDialog();
                mView.onCommentLiked(position, parentPosition, firstbean, secondbean);

            }

            @Override
            public void OnFail(ApiException e) {
                mView.dismissProgressDialog();
                // The failure toast shows the ApiException message, as the failure of the video
                // like does.
                mView.showToast(e.getMsg());
            }

            @Override
            public void OnCompleted() {

            }
        });
    }

    /**
     * A null or empty commentId posts a top-level comment; any other value posts a reply under
     * that comment. The nickname goes under the nikckname key as it stands.
     */
    public void addComment(String videoId, String content, String nickName, String commentId, int position, int parentPosition) {
        if (model == null) model = new ShopRepository();
        mView.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);

        map.put("video_id", videoId);
        map.put("content", content);
        map.put("nikckname", nickName);
        map.put("comment_id", commentId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(map));

        model.addComment(requestBody).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                handleResponse((ResponseBean) o);
            }

            public void handleResponse(ResponseBean entity) {
                mView.dismissProgressDialog();
                // entity.data is serialised to JSON once and then parsed into whichever bean the
                // branch below needs.
                String s = GsonUtils.getInstance().toJson(entity.data);
                // The same commentId test picks the response type. No commentId parses a
                // FirstLevelBean and any commentId a SecondLevelBean, and each goes to the
                // matching onCommentAdded overload with the positions passed in.
                if (TextUtils.isEmpty(commentId)) {
                    FirstLevelBean firstLevelBean = GsonUtils.getInstance().fromJson(s, FirstLevelBean.class);
                    mView.onCommentAdded(firstLevelBean, position, parentPosition);
                } else {
                    SecondLevelBean bean = GsonUtils.getInstance().fromJson(s, SecondLevelBean.class);
                    mView.onCommentAdded(bean, position, parentPosition);
                }
            }

            @Override
            public void OnFail(ApiException e) {
                // A failed post only closes the dialog; no message or callback reaches the view.
                mView.dismissProgressDialog();

            }

            @Override
            public void OnCompleted() {

            }
        });

    }

    /**
     * Reports a completed share of videoId. Success calls onShareSuccess, and failure only closes
     * the dialog.
     */
    public void shareSuccess(String videoId) {
        if (model == null) model = new ShopRepository();
        mView.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);

        map.put("video_id", videoId);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(map));

        model.shareVideo(requestBody).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                handleResponse((ResponseBean) o);
            }

            public void handleResponse(ResponseBean entity) {
                mView.dismissProgressDialog();
                mView.onShareSuccess();

            }

            @Override
            public void OnFail(ApiException e) {
                mView.dismissProgressDialog();
            }

            @Override
            public void OnCompleted() {

            }
        });
    }

}
