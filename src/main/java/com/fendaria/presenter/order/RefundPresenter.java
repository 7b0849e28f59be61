/*
 * Drives the after-sale refund screen. It loads the reasons offered for an order, remembers the
 * chosen reason type and submits a refund application with optional photos. getReason fetches the
 * order's status, stores the reasons in typeList and notifies the view through onTypeListLoaded
 * and showStatus. apply either submits at once or first uploads every image, after which
 * applyToService posts the uploaded keys. Every request carries the user's openid in a form body
 * built by NetUtils.encrypt and is bound to the activity's DESTROY event; each terminal outcome of
 * apply dismisses the dialog that apply's branches open.
 */
package com.fendaria.presenter.order;

import com.fendaria.view.order.RefundView;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.QiNiuToken;
import com.fendaria.model.entity.VideoTagEntity;
import com.fendaria.model.entity.VideoTagList;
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

public class RefundPresenter implements BasePresenter {
    /**
     * Reason entries from the last successful getReason. Failures never clear it, so it may keep
     * an earlier list.
     */
    public List<VideoTagEntity> typeList;
    /**
     * Chosen reason type. It is "-1" until setType is called.
     */
    String type = "-1";
    RefundView mView;
    OrderModel model;
    CommonModel commonModel;

    UploadManager uploadManager;

    public RefundPresenter(RefundView mView) {
        this.mView = mView;
        model = new OrderModel();
        commonModel = new CommonModel();
        uploadManager = new UploadManager();
    }

    public String getType() {
        return type;
    }

    public List<VideoTagEntity> getTypeListP() {
        return typeList;
    }

    /**
     * Returns the titles in list order. It returns null, not an empty list, when nothing is
     * loaded.
     */
    public List<String> getTypeList() {
        if (typeList == null || typeList.size() == 0) {
            return null;
        }
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < typeList.size(); i++) {
            strings.add(typeList.get(i).title);
        }
        return strings;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Sends the order id and openid to getAfterSaleStatus. The reply's reason field, not its list
     * field, supplies the entries.
     */
    public void getReason(String orderId) {
        if (model == null) {
            model = new OrderModel();
        }
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("id", orderId);
        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
        RequestBody body = FormBody.create(mediaType, NetUtils.encrypt(map));
        model.getAfterSaleStatus(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object bean) {
                        handleReasonResponse((ResponseBean) bean);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A failure shows the server message and then status 3, the same status
                        // the parse-failure path uses.
                        mView.showToast(e.getMsg());
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    public void handleReasonResponse(ResponseBean bean) {
                        try {
                            String json = GsonUtils.getInstance().toJson(bean.data);
                            VideoTagList reason = GsonUtils.getInstance().fromJson(json, VideoTagList.class);
                            // typeList is assigned first, so the view already sees the new list
                            // inside onTypeListLoaded. Status 6 follows only if that call returns
                            // normally.
                            typeList = reason.reason;
                            mView.onTypeListLoaded(reason.reason);
                            mView.showStatus(6);
                        } catch (Exception e) {
                            mView.showStatus(3);
                            mView.showToast(bean.msg);
                        }
                    }
                });
    }


    /**
     * With no images, this opens the dialog and submits with a null image list. With images,
     * uploadImg opens the dialog and submits only after every upload finishes.
     */
    public void apply(String orderId,String orderListId, String reasonCode, String reason, String content, String type, List<String> imgList) {
        if (imgList == null || imgList.size() == 0) {
            mView.showProgressDialog();
            applyToService(orderId,orderListId,reasonCode, reason, content, type, null);
        } else {
            uploadImg(orderId,orderListId, reasonCode, reason, content, type, imgList);
        }
    }

    private void uploadImg(String orderId,String orderListId, String reasonCode, String reason, String content, String type, List<String> imgList) {
        if (commonModel == null) {
            commonModel = new CommonModel();
        }
        mView.showProgressDialog();
        // Asks for one token per image by passing the image count as a string.
        commonModel.getQiniuToken("" + imgList.size())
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
                            // The data is parsed back as a token list. The TypeToken keeps the
                            // element type, which erasure would otherwise lose.
                            List<QiNiuToken.QToken> aList = GsonUtils.getInstance().fromJson(json, new TypeToken<ArrayList<QiNiuToken.QToken>>() {
                            }.getType());
                            // A null or empty token list is treated as a failure. Otherwise every
                            // image is uploaded with its own token.
                            if (aList != null && aList.size() > 0) {
                                uploadPic(orderId,orderListId, reasonCode, reason, content, type, imgList, aList);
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
     * Starts all uploads together. Each callback appends the key, or "" on failure, so aList1
     * reaches imgList.size() and, after the last callback, applyToService runs if every upload
     * succeeded, else an error is shown. Entries follow the order callbacks arrive in.
     */
    private void uploadPic(String orderId,String orderListId, String reasonCode, String reason, String content, String type, List<String> imgList, List<QiNiuToken.QToken> aList) {
        List<String> aList1 = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            // Image i uses token i, so aList must hold at least imgList.size() tokens. Each key
            // ends with the millisecond time followed by the index.
            uploadManager.put(new File(imgList.get(i)), "hsyx_android" + System.currentTimeMillis() + i,
                    aList.get(i).unload_token, (key, info, response) -> {
                        KLog.d(key);
                        if (info.isOK()) {
                            aList1.add(key);
                        } else {
                            aList1.add("");
                        }
                        if (aList1.size() == imgList.size()) {
                            if (aList1.contains("")) {
                                mView.dismissProgressDialog();
                                mView.showToast("上传失败，请稍后重试");
                            } else {
                                // aList1 now holds storage keys, and these are sent in place of
                                // the local paths.
                                applyToService(orderId,orderListId,reasonCode, reason, content, type, aList1);
                            }
                        }
                    }, null);
        }
    }

    /**
     * Sends orderListId as "id", sys as "reason_code" and type as "rtype", with price fixed at
     * "0". imgList is null when apply had no images.
     */
    private void applyToService(String orderId,String orderListId, String sys, String reason, String content, String type, List<String> imgList) {
        if (model == null) {
            model = new OrderModel();
        }
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("id", orderListId);
        map.put("reason", reason);
        map.put("reason_code", sys);
        map.put("content", content);
        map.put("rtype", type);
        map.put("price", "0");
        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
        RequestBody body = FormBody.create(mediaType, NetUtils.encrypt(map, "images", imgList));
        KLog.d(NetUtils.encrypt(map, "images", imgList));
        model.submitSingleRefund(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object bean) {
                        handleApplyResponse((ResponseBean) bean);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // Shows the server message, then dismisses the dialog that apply's branch
                        // opened.
                        mView.showToast(e.getMsg());
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    public void handleApplyResponse(ResponseBean bean) {
                        // Loading is hidden before parsing so it clears even when the catch runs.
                        // The view receives the new application's id.
                        mView.dismissProgressDialog();
                        try {
                            // String.valueOf returns the text "null" instead of throwing when data
                            // is null, so in that case the view receives "null".
                            String json = String.valueOf(bean.data);
                            mView.onSubmitSuccess(json);
                        } catch (Exception e) {
                            mView.showToast(bean.msg);
                        }
                    }
                });
    }
}
