/*
 * Submits user feedback, with or without images. handleFeedBack sends an empty image list straight
 * to feedback; otherwise uploadImg requests upload tokens from CommonModel, passing the image
 * count, uploadPic pushes each local file through the UploadManager, and the callback that
 * completes the set calls feedback with the collected keys. The progress dialog is shown at the
 * start of either route and dismissed at every terminal success or failure. getFeedBackType
 * separately loads the available types into typeList, which getTypeList exposes as an array of
 * titles, while setType and getType hold the chosen type string.
 */
package com.fendaria.presenter4;

import android.text.TextUtils;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.CommonModel;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.QiNiuToken;
import com.fendaria.model.entity.VideoTagEntity;
import com.fendaria.model.entity.VideoTagList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.fendaria.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedbackPresenter implements BasePresenter {

    ShopRepository model;
    FeedbackView mView;
    /**
     * One manager is created per presenter and shared by every upload it starts.
     */
    UploadManager uploadManager;
    CommonModel commonModel;
    public FeedbackPresenter(FeedbackView mView){
        this.mView = mView;
        model = new ShopRepository();
        uploadManager = new UploadManager();
        commonModel = new CommonModel();
    }

    /**
     * Defaults to "-1" until setType is called; the submission methods do not read it, because
     * they take the type as a parameter.
     */
    String type = "-1";
    public String getType() {
        return type;
    }
    /**
     * Written only by getFeedBackType's callbacks: null until the load finishes, and set back to
     * null on any failure.
     */
    public List<VideoTagEntity> typeList;
    public List<VideoTagEntity> getTypeListP(){
        return typeList;
    }
    /**
     * Returns null rather than an empty array when types are missing or empty; otherwise the
     * titles come out in list order, e.g. three entries give a three-element array whose index i
     * maps back to typeList.get(i).
     */
    public String[] getTypeList(){
        if(typeList == null || typeList.size() == 0)
            return null;
        String[] types = new String[typeList.size()];
        for(int ii=0;ii<typeList.size();ii++){
            types[ii] = typeList.get(ii).title;
        }

        return types;
    }
    public void setType(String type) {
        this.type = type;
    }

    public boolean checkPhone(String phone){
        if(TextUtils.isEmpty(phone))
            return false;
        return StringUtils.isMobileNo(phone);
    }

    /**
     * Each branch shows the progress dialog exactly once: here for the image-free path, inside
     * uploadImg for the other.
     */
    public void handleFeedBack(String type,String phone,String remark,List<String> imgList){
        if(imgList == null || imgList.size() == 0){
            mView.showProgressDialog();
            feedback(type, phone, remark, null);
        }else {
            uploadImg(type,phone,remark, imgList);
        }
    }
    private void uploadImg(String type,String phone,String remark,List<String> imgList){
        if(commonModel == null)
            commonModel = new CommonModel();
        mView.showProgressDialog();
        // The image count is sent as a decimal string, e.g. three images send "3".
        commonModel.getQiniuToken(imgList.size()+"")
                .compose(mView.<ResponseBean>bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean responseBean) {
                        handleTokenResponse(responseBean);
                    }

                    public void handleTokenResponse(ResponseBean responseBean){
                        try {
                            String data = GsonUtils.getInstance().toJson(responseBean.data);
                            // A TypeToken is needed because a plain class literal cannot carry the
                            // ArrayList<QToken> element type through Gson.
                            List<QiNiuToken.QToken> tokenList = GsonUtils.getInstance().fromJson(data, new TypeToken<ArrayList<QiNiuToken.QToken>>() {
                            }.getType());
                            // A null or empty token list counts as an upload failure, and no file
                            // is sent.
                            if (tokenList != null && tokenList.size() > 0) {
                                uploadPic(type,phone,remark, imgList,tokenList);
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

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showToast("上传失败，请稍后重试");
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Image ii is paired with token ii, so this relies on uploadTokens holding at least as many
     * entries as imgList.
     */
    private void uploadPic(String type,String phone,String remark,List<String> imgList, List<QiNiuToken.QToken> uploadTokens){
        List<String> uploadedImage = new ArrayList<>();
        for(int ii=0;ii<imgList.size();ii++){
            // Each key is a fixed prefix, the current millisecond and the loop index; the index
            // keeps keys apart when several files start within the same millisecond.
            uploadManager.put(new File(imgList.get(ii)), "hsyx_android" + (System.currentTimeMillis()) + ii, uploadTokens.get(ii).unload_token,
                    (s1, responseInfo, jsonObject) -> {
                        com.socks.library.KLog.e(s1);
                        if (responseInfo.isOK()) {
                            uploadedImage.add(s1);
                        } else {
                            // A failed upload still adds an entry, an empty string, so the count
                            // reaches imgList.size() and the completion check below still fires.
                            uploadedImage.add("");
                        }
                        // Entries are in completion order, not imgList order. When the last
                        // callback arrives, feedback runs if every upload succeeded.
                        if (uploadedImage.size() == imgList.size()) {
                            // One empty marker abandons the whole submission: with three images
                            // where the second fails, the list holds two keys and "", so only the
                            // toast is shown and feedback is never sent.
                            if (uploadedImage.contains("")) {
                                mView.dismissProgressDialog();
                                mView.showToast("上传失败，请稍后重试");
                            } else {
                                feedback(type,phone,remark,uploadedImage);
                            }
                        }
                    }, null);
        }
    }

    /**
     * thumb is null when there are no images and is handed to NetUtils.encrypt under the "thumb"
     * name alongside the map. This method never shows the progress dialog itself, because both
     * callers already have, but both of its outcomes dismiss it.
     */
    public void feedback(String type,String phone,String remark,List<String> thumb){
        if(model == null)
            model = new ShopRepository();

        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("type_id", type);
        map.put("phone", phone);
        map.put("remark", remark);

        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map, "thumb", thumb));
        model.addFeedback(body)
                .compose(mView.<ResponseBean>bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean responseBean) {
                        handleFeedbackResponse(responseBean);
                    }

                    public void handleFeedbackResponse(ResponseBean responseBean) {
                        mView.dismissProgressDialog();
                        mView.showFeedbackSuccess();
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showToast("出问题喽，请稍后尝试");
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Loads the selectable feedback types without a progress dialog; all three outcomes call
     * showContentView, so the screen leaves its loading state even when no types arrive.
     */
    public void getFeedBackType(){
        if(model == null)
            model = new ShopRepository();
        model.getFeedbackTypes()
                .compose(mView.<ResponseBean>bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean responseBean) {
                        handleFeedBackTypeResponse(responseBean);
                    }

                    public void handleFeedBackTypeResponse(ResponseBean responseBean){
                        try {
                            String data = GsonUtils.getInstance().toJson(responseBean.data);
                            VideoTagList videoTagList = GsonUtils.getInstance().fromJson(data, VideoTagList.class);
                            mView.showContentView();
                            // Stored after showContentView, and replaced on each successful load.
                            typeList = videoTagList.list;
                        } catch (Exception e) {
                            mView.showContentView();
                            typeList = null;
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.showContentView();
                        typeList = null;
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

}
