/*
 * Handles a single refund request. loadRefundMoney fetches refund price data as a RefundEntity for
 * display, and apply submits the request. With no images apply posts at once; otherwise it first
 * asks CommonModel for one upload token per image and uploads every file through the Qiniu
 * UploadManager. Only when all upload callbacks have returned does applyToService post the form
 * with the uploaded keys. A progress dialog is shown at the start of apply, and every ending path
 * (token error, upload error, submit reply) hides it.
 */
package com.fendaria.order.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.view.order2.RefundDetailView;
import com.fendaria.model.CommonModel;
import com.fendaria.model.OrderModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.QiNiuToken;
import com.fendaria.model.entity.RefundEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.storage.UploadManager;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 申请单个退款
 */

public class RefundPresenter implements BasePresenter {

    /**
     * Held for the view through setMoney and getMoney; nothing else in this class reads or writes
     * it.
     */
    String money;
    RefundDetailView mView;
    OrderModel model;
    CommonModel commonModel;
    /**
     * One upload manager shared by all uploads this presenter starts.
     */
    UploadManager uploadManager;
    public RefundPresenter( RefundDetailView mView) {
        this.mView = mView;
        model =new OrderModel();
        commonModel=new CommonModel();
        uploadManager=new UploadManager();
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void loadRefundMoney(String id){
        if (model==null) model=new OrderModel();
        Map<String, String> data=new HashMap<>();
        data.put("openid", UserSession.getUser().openId);
        data.put("id",id);
        RequestBody body= FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(data));
        KLog.e(NetUtils.encrypt(data));
        model.getRefundPrice(body).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                ResponseBean bean= (ResponseBean) o;
                try {
                    String result= GsonUtils.getInstance().toJson(bean.data);
                    RefundEntity entity= GsonUtils.getInstance().fromJson(result, RefundEntity.class);
                    // The entity is shown before the content view is switched in; a parse error
                    // sets state 3 without a toast, unlike OnFail.
                    mView.showRefund(entity);
                    mView.showContentView();
                }catch (Exception e){
                    mView.showStatus(3);
                }
            }

            @Override
            public void OnFail(ApiException e) {
                mView.showStatus(3);
                mView.showToast(e.getMsg());
            }

            @Override
            public void OnCompleted() {

            }
        });
    }

    public void apply(String orderId, String refundId, String reasonCode, String reason, String content
            , String rtype, List<String> images, String price){
        // Null and empty lists both skip uploading; applyToService then receives null for images.
        if (images==null||images.size()==0){  //直接退款
            mView.showProgressDialog();
            applyToService(orderId,refundId,reasonCode,reason,content,rtype,null,price);
            return;
        }
        //上传图片
        uploadImg(orderId,refundId,reasonCode,reason,content,rtype,images,price);
    }

    /**
     * 上传图片到七牛云
     * @param images 图片地址
     */
    private void uploadImg(String orderId, String refundId, String reasonCode, String reason, String content
            , String rtype, List<String> images, String price){
        if (commonModel==null) commonModel=new CommonModel();
        mView.showProgressDialog();
        // The token request carries the image count as text, e.g. 3 images send "3"; the reply is
        // expected to hold that many tokens.
        commonModel.getQiniuToken(""+images.size()).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                ResponseBean bean= (ResponseBean) o;
                try {
                    String result=GsonUtils.getInstance().toJson(bean.data);
                    // A TypeToken is needed because the reply is a generic list, which Gson cannot
                    // type from a plain class.
                    List<QiNiuToken.QToken > tokens=GsonUtils.getInstance().fromJson(result,new TypeToken<ArrayList<QiNiuToken.QToken>>(){}.getType());
                    // A null or empty token list ends the flow with the upload message, and no
                    // file upload is started.
                    if(tokens==null||tokens.size()<=0){
                        mView.dismissProgressDialog();
                        mView.showToast("上传失败，请稍后重试");
                    }else{
                        uploadPic(orderId,refundId,reasonCode,reason,content,rtype,images,tokens,price);
                    }
                }catch (Exception e){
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
     * 上传图片  全部回调后执行退款申请接口
     * @param images 图片地址
     * @param tokens 七牛云图片上传token
     */
    private void uploadPic(String orderId, String refundId, String reasonCode, String reason, String content
            , String rtype, List<String> images, List<QiNiuToken.QToken > tokens, String price){
        // tokens must hold at least as many entries as images, since image i uses token i. Results
        // are filled in callback order, not image order. A failed upload adds an empty string, so
        // the count still reaches images.size(); after the last callback the refund is submitted
        // if every upload succeeded, else an error is shown.
        List<String > results=new ArrayList<>(); //上传后的图片key，失败为空串
        for (int i=0;i<images.size();i++){
            // Each key joins the fixed prefix, the current time in milliseconds and the index as
            // text, e.g. time 5000 and i 1 give the prefix followed by 50001, so files started in
            // the same millisecond still differ by index.
            uploadManager.put(new File(images.get(i)), "hsyx_android"+System.currentTimeMillis()+i,
                    tokens.get(i).unload_token,
                    (key, info, result) -> {
                        KLog.e(key);
                        if (info.isOK()){
                            results.add(key);
                        }else{
                            results.add("");
                        }
                        if (results.size()==images.size()){
                            if (results.contains("")) {
                                mView.dismissProgressDialog();
                                mView.showToast("上传失败，请稍后重试");
                            } else {
                                // The uploaded keys take the place of the local paths as the
                                // images list; the dialog stays up until the submit reply hides
                                // it.
                                applyToService(orderId,refundId,reasonCode,reason,content,rtype,results,price);
                            }
                        }
                    }, null);
        }
        }

    /**
     * Posts the refund form; refundId goes out as id, and images is passed to the three-argument
     * NetUtils.encrypt under the key images.
     */
    private void applyToService(String orderId, String refundId, String reasonCode, String reason, String content
            , String rtype, List<String> images, String price){
        if(model==null) model=new OrderModel();
        Map<String, String> data=new HashMap<>();
        data.put("openid", UserSession.getUser().openId);
        data.put("id",refundId);
        data.put("reason",reason);
        data.put("reason_code",reasonCode);
        data.put("content",content);
        data.put("rtype",rtype);
        data.put("price",price);
        RequestBody body= FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
        NetUtils.encrypt(data,"images",images));
        KLog.e(NetUtils.encrypt(data,"images",images));
        model.submitSingleRefund(body).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
        public void OnSuccess(Object o) {
        ResponseBean bean= (ResponseBean) o;
                // Loading is hidden before parsing so it clears on both outcomes. On success the
                // view receives the new application's id.
                mView.dismissProgressDialog();
        try{
        // String.valueOf accepts any data, turning null into the text null, so this line does not
        // throw on a missing field.
        String result=String.valueOf(bean.data);
        mView.onSubmitSuccess(result);
        }catch (Exception e){
                // Reached only if onSubmitSuccess throws; the server's msg is shown instead.
                mView.showToast(bean.msg);
        }

        }

        @Override
        public void OnFail(ApiException e) {
                mView.showToast(e.getMsg());
                mView.dismissProgressDialog();
        }

        @Override
        public void OnCompleted() {

        }
        });

        }

}
