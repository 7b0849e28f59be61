/*
 * Submits an order review that may carry one video and several images, uploading the media through
 * the Qiniu UploadManager before posting the review. handleAddEvaluation opens the progress dialog
 * and starts a chain. When videos is non-empty, it fetches a token and uploads the first video.
 * toUploadImg then fetches image tokens, uploadOnlyImg uploads every image, and upload posts the
 * review to one of two endpoints chosen by mode. Each step calls the next only on success; on
 * failure the chain stops and the dialog is dismissed. The final request carries the uploaded
 * storage keys, not the local file paths.
 */
package com.fendaria.presenter.order;

import com.fendaria.view.order.EvaluateView;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.QiNiuToken;
import com.fendaria.model.OrderModel;
import com.fendaria.model.CommonModel;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.storage.UploadManager;
import com.socks.library.KLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EvaluatePresenter implements BasePresenter {
    EvaluateView mView;
    OrderModel model;
    /**
     * Created in the constructor and reused by both the video step and the image step. Each put
     * call reports through its own callback.
     */
    UploadManager uploadManager;
    CommonModel commonModel;


    public EvaluatePresenter(EvaluateView mView) {
        this.mView = mView;
        model = new OrderModel();
        uploadManager = new UploadManager();
        commonModel = new CommonModel();
    }

    /**
     * Entry point of the chain. mode is only passed through to upload, where the value 2 selects
     * the second endpoint.
     */
    public void handleAddEvaluation(String orderId, String goodsId, int star, String content, List<String> videos, List<String> images, int mode) {
        if (commonModel == null) {
            commonModel = new CommonModel();
        }
        mView.showProgressDialog();
        // Only a non-empty videos list takes the token route. A null or empty list skips straight
        // to images, sending empty strings for both video fields.
        if (videos != null && videos.size() != 0) {//有视频
            // Requests video tokens with the count "1" as a string. Only the first returned token
            // is used.
            commonModel.getVideoToken(1 + "")
                    .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                    .subscribe(new AbSubscriber() {
                        @Override
                        public void OnSuccess(Object bean) {
                            handleTokenResponse((ResponseBean) bean);
                        }

                        @Override
                        public void OnFail(ApiException e) {
                            mView.dismissProgressDialog();
                            mView.showToast("上传失败，请稍后重试");
                        }

                        @Override
                        public void OnCompleted() {

                        }

                        public void handleTokenResponse(ResponseBean bean) {
                            try {
                                String json = GsonUtils.getInstance().toJson(bean.data);
                                // The data is re-serialised and parsed as a token list. A
                                // TypeToken is needed because the generic element type is erased
                                // at run time.
                                List<QiNiuToken.QToken> aList = GsonUtils.getInstance().fromJson(json, new TypeToken<ArrayList<QiNiuToken.QToken>>() {
                                }.getType());
                                // A null or empty token list means nothing can be uploaded, so it
                                // is treated like a failed request.
                                if (aList != null && aList.size() > 0) {
                                    toUploadOnlyVideo(orderId, goodsId, star, content, videos, images, aList, mode);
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
        } else {//没视频
            toUploadImg(orderId, goodsId, star, content, "", "", images, mode);
        }
    }

    /**
     * Uploads only videos.get(0), using the first token in aList. The storage key joins a fixed
     * prefix, the user id and the current millisecond time.
     */
    public void toUploadOnlyVideo(String orderId, String goodsId, int star, String content, List<String> videos, List<String> images, List<QiNiuToken.QToken> aList, int mode) {
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }

        uploadManager.put(new File(videos.get(0)), "hsyx_android" + UserSession.getUser().id + System.currentTimeMillis(),
                aList.get(0).unload_token, (key, info, response) -> {
                    // On success the returned key becomes the video value, and the same key with a
                    // fixed query suffix becomes the cover-image value. Both flow into
                    // toUploadImg.
                    if (info.isOK()) {
                        String url = key;
                        String videoPic = key + "?vframe/jpg/offset/1";
                        toUploadImg(orderId, goodsId, star, content, url, videoPic, images, mode);
                    } else {
                        // A failed video upload dismisses the dialog without any toast.
                        mView.dismissProgressDialog();
                    }
                }, null);
    }


    /**
     * Second stage. With images, it asks for one token per image by passing images.size() as a
     * string, so three images request "3". With none, it goes straight to upload and passes the
     * original null or empty list.
     */
    private void toUploadImg(String orderId, String goodsId, int star, String content, String video, String videoPic, List<String> images, int mode) {
        if (images != null && images.size() != 0) {//评论有图片
            commonModel.getQiniuToken(String.valueOf(images.size()))
                    .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                    .subscribe(new AbSubscriber() {
                        @Override
                        public void OnSuccess(Object bean) {
                            handleTokenResponse((ResponseBean) bean);
                        }

                        @Override
                        public void OnFail(ApiException e) {
                            mView.dismissProgressDialog();
                            mView.showToast("上传失败，请稍后重试");
                        }

                        @Override
                        public void OnCompleted() {

                        }

                        public void handleTokenResponse(ResponseBean bean) {
                            try {
                                String json = GsonUtils.getInstance().toJson(bean.data);
                                List<QiNiuToken.QToken> aList = GsonUtils.getInstance().fromJson(json, new TypeToken<ArrayList<QiNiuToken.QToken>>() {
                                }.getType());
                                if (aList != null && aList.size() > 0) {
                                    uploadOnlyImg(orderId, goodsId, star, content, video, videoPic, images, aList, mode);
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
        } else {
            upload(orderId, goodsId, star, content, video, videoPic, images, mode);
        }
    }

    /**
     * Starts all uploads at once. Each callback appends to aList1, and a failed upload appends "",
     * so the list still reaches images.size(); after the last callback the submit fires if every
     * upload succeeded, else an error is shown.
     * Entries follow the order callbacks arrive in, not the order of images.
     */
    private void uploadOnlyImg(String orderId, String goodsId, int star, String content, String video, String videoPic, List<String> images, List<QiNiuToken.QToken> aList, int mode) {
        List<String> aList1 = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            // Image i uses token i, so aList must hold at least images.size() tokens. Each key
            // ends with the millisecond time followed by the index; for index 2, the digit 2
            // follows the time digits.
            uploadManager.put(new File(images.get(i)), "hsyx_android" + System.currentTimeMillis() + i,
                    aList.get(i).unload_token, (key, info, response) -> {
                        if (info.isOK()) {
                            aList1.add(key);
                        } else {
                            aList1.add("");
                        }
                        if (aList1.size() == images.size()) {
                            if (aList1.contains("")) {
                                mView.dismissProgressDialog();
                                mView.showToast("上传失败，请稍后重试");
                            } else {
                                // aList1 holds storage keys, and these replace the local paths as
                                // the images sent with the review.
                                upload(orderId, goodsId, star, content, video, videoPic, aList1, mode);
                            }
                        }
                    }, null);
        }
    }

    /**
     * A mode of 2 routes to uploadShenJingBing. Any other value, including 0 or a negative number,
     * uses uploadNormal.
     */
    private void upload(String orderId, String goodsId, int star, String content, String video, String videoPic, List<String> images, int mode) {
        if (mode == 2) {
            uploadShenJingBing(orderId, goodsId, star, content, video, videoPic, images);
        } else {
            uploadNormal(orderId, goodsId, star, content, video, videoPic, images);
        }
    }

    /**
     * Posts to submitOrderComment with the rating in "level" and the video key in "vodeourl". The
     * images are passed to NetUtils.encrypt separately under the name "images" instead of going
     * into the map.
     */
    public void uploadNormal(String orderId, String goodsId, int star, String content, String video, String videoPic, List<String> images) {
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("orderid", orderId);
        map.put("level", String.valueOf(star));
        map.put("content", content);
        map.put("goodsid", goodsId);
        map.put("vodeourl", video);
        map.put("videopic", videoPic);
        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
        RequestBody body = FormBody.create(mediaType, NetUtils.encrypt(map, "images", images));
        KLog.d(NetUtils.encrypt(map, "images", images));
        // Both outcomes dismiss the progress dialog that handleAddEvaluation opened.
        model.submitOrderComment(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object bean) {
                        onSubmitSuccess((ResponseBean) bean);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showEvaluateFailure();
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    // The reply body is not read; reaching OnSuccess alone counts as success.
                    public void onSubmitSuccess(ResponseBean bean) {
                        mView.dismissProgressDialog();
                        mView.showEvaluateSuccess();
                    }
                });
    }

    /**
     * Same flow as uploadNormal, but posts to addCreditComment with different field names. orderId
     * goes in "logid", the rating in "stars" and the video key in "videourl".
     */
    public void uploadShenJingBing(String orderId, String goodsId, int star, String content, String video, String videoPic, List<String> images) {
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("logid", orderId);
        map.put("stars", String.valueOf(star));
        map.put("content", content);
        map.put("goodsid", goodsId);
        map.put("videourl", video);
        map.put("videopic", videoPic);
        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
        RequestBody body = FormBody.create(mediaType, NetUtils.encrypt(map, "images", images));
        KLog.d(NetUtils.encrypt(map, "images", images));
        model.addCreditComment(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object bean) {
                        onSubmitSuccess((ResponseBean) bean);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showEvaluateFailure();
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    public void onSubmitSuccess(ResponseBean bean) {
                        mView.dismissProgressDialog();
                        mView.showEvaluateSuccess();
                    }
                });
    }
}
