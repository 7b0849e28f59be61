/*
 * Handles the video publishing screen: loading the tag choices and a three-stage publish.
 * handleVideo asks CommonModel for upload tokens, and uploadVideo sends the file to Qiniu storage
 * with the first token. The upload callback then calls upload, which registers the stored key,
 * title, description and tag through ShopRepository.releaseVideo2. The progress dialog opens when
 * the publish starts and closes when the token step fails, when the file upload fails, or when the
 * release step begins. getTag is independent of that chain and only fills or hides the tag list.
 */
package com.fendaria.presenter4;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.VideoTagView;
import com.fendaria.model.CommonModel;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.QiNiuToken;
import com.fendaria.model.entity.VideoTagList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频上传的主P层
 */
public class VideoUploadPresenter implements BasePresenter {

    VideoTagView mView;
    ShopRepository model;
    /**
     * Supplies the upload token, while model serves tags and the final release.
     */
    CommonModel commonModel;

    public VideoUploadPresenter(VideoTagView mView) {
        this.mView = mView;
        this.model = new ShopRepository();
        this.commonModel = new CommonModel();
        uploadManager = new UploadManager();
    }

    /**
     * 获取视频标签
     */
    public void getTag() {
        if (model == null) {
            model = new ShopRepository();
        }
        model.getVideoLabels()
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // Request and parse failures both show the content and hide the tags, so a
                        // tag failure never sets an error status.
                        mView.showContentView();
                        mView.hideTags();
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    public void handleResponse(ResponseBean o) {
                        try {
                            String json = GsonUtils.getInstance().toJson(o.data);
                            VideoTagList videoTagList = GsonUtils.getInstance().fromJson(json, VideoTagList.class);
                            mView.showContentView();
                            mView.showVideoTags(videoTagList.list);
                        } catch (Exception e) {
                            mView.showContentView();
                            mView.hideTags();
                        }
                    }
                });
    }

    /**
     * Created in the constructor and reused for each upload; uploadVideo recreates it only if it
     * is null.
     */
    UploadManager uploadManager;

    /**
     * 获取上传凭证后上传视频
     */
    public void handleVideo(String filePath,String title,String desc,String tagId) {
        mView.showProgressDialog();
        // The token request passes "1", and the response data is parsed as a JSON array of QToken.
        commonModel.getVideoToken("1")
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showToast("上传失败，请稍后重试");
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    public void handleResponse(ResponseBean o) {
                        try {
                            String json = GsonUtils.getInstance().toJson(o.data);
                            Type type = new TypeToken<ArrayList<QiNiuToken.QToken>>() {
                            }.getType();
                            List<QiNiuToken.QToken> qTokens = GsonUtils.getInstance().fromJson(json, type);
                            // A null or empty token list ends the publish with the same toast as a
                            // failed request. For example, data of [] parses to an empty list and
                            // never reaches uploadVideo.
                            if (qTokens != null && qTokens.size() > 0) {
                                uploadVideo(filePath,title,desc,tagId,qTokens);
                            } else {
                                mView.dismissProgressDialog();
                                mView.showToast("上传失败，请稍后重试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.dismissProgressDialog();
                            mView.showToast("上传失败，请稍后重试");
                        }
                    }
                });
    }

    /**
     * 上传视频
     */
    private void uploadVideo(String filePath, String title, String desc, String tagId,List<QiNiuToken.QToken> qTokens) {
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        File video = new File(filePath);
        VideoUploadPresenter self = this;
        // The object key joins the prefix, the user id and the current time in milliseconds with
        // no separator; for user id 42 at time 1000 it is "hsyx_android421000".
        String key = "hsyx_android"+ UserSession.getUser().id+System.currentTimeMillis();
        // Only the first token is used. The final null passes no upload options, and the lambda
        // runs when the upload finishes.
        uploadManager.put(video, key, qTokens.get(0).unload_token,
                (key1, info, response) -> {
                    // On success, key1, the key reported back by the upload, goes to upload. A
                    // failed upload is only logged and closes the dialog, with no toast and no
                    // onReleaseFailed.
                    if (info.isOK()) {
                        com.socks.library.KLog.e(key1);
                        // self is this presenter, used inside the lambda to call upload.
                        self.upload(key1,title,desc,tagId);
                    } else {
                        com.socks.library.KLog.e(info.error);
                        com.socks.library.KLog.e(info.toString());
                        mView.dismissProgressDialog();
                    }
                }, null);
    }

    /**
     * 发布视频
     */
    private void upload(String videoUrl,String title,String content,String videoTabId) {
        // The dialog is dismissed before the release request starts, so it is already gone while
        // releaseVideo2 is in flight.
        mView.dismissProgressDialog();
        if (model == null) {
            model = new ShopRepository();
        }
        // videoUrl holds the storage key rather than a full URL. The same key with
        // "?vframe/jpg/offset/1" appended is passed as the last argument.
        model.releaseVideo2(UserSession.getUser().openId, videoUrl,title,videoTabId,content,
                videoUrl+"?vframe/jpg/offset/1")
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.onReleaseFailed();
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    // The ResponseBean is never read, so every response that reaches OnSuccess
                    // counts as released.
                    public void handleResponse(ResponseBean o) {
                        mView.dismissProgressDialog();
                        // Success calls onReleaseSuccess and failure calls onReleaseFailed. Neither reports
                        // the result with a toast.
                        mView.onReleaseSuccess();
                    }
                });
    }

}
