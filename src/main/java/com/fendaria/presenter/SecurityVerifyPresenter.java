/*
 * Verifies the signed-in user's own phone in two steps. getSmsCode requests a code of type "2" for
 * the session mobile and stores the returned id in msgId. verify sends that id with the typed code
 * to ShopRepository.resetCode. Both steps read the mobile and openId from UserSession, so a user
 * must be in session. Each step shows a progress dialog and is bound to the view until DESTROY.
 */
package com.fendaria.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.view.account.SecurityVerifyView;
import com.fendaria.model.CommonModel;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SecurityVerifyPresenter implements BasePresenter {

    CommonModel commonModel;
    ShopRepository model;
    SecurityVerifyView mView;
    /**
     * The id of the code sent, sent as "msgid" by verify. It is reset whenever sending the code
     * fails.
     */
    String msgId = "";

    public SecurityVerifyPresenter(SecurityVerifyView view) {
        this.mView = view;
        this.commonModel = new CommonModel();
        this.model = new ShopRepository();
    }

    public String getMsgId() {
        return msgId;
    }

    /**
     * Takes no phone argument; the target is always the mobile stored in the session.
     */
    public void getSmsCode() {
        if (commonModel == null) {
            commonModel = new CommonModel();
        }
        mView.showProgressDialog();
        Map<String, String> params = new HashMap();
        params.put("openid", UserSession.getUser().openId);
        params.put("mobile", UserSession.getUser().mobile);
        params.put("type", "2");
        RequestBody encrypt = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        commonModel.sendCode(encrypt).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean o) {
                        mView.dismissProgressDialog();
                        try {
                            // Converts o.data back to JSON and parses it as a String. Object or
                            // array data makes fromJson throw, which sends control to the catch.
                            msgId = GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(o.data), String.class);
                            mView.onSmsCodeSent();
                            // Called after onSmsCodeSent so the content view appears once the
                            // result is known.
                            mView.showContentView();
                        } catch (Exception e) {
                            mView.onSmsFailed();
                            msgId = "";
                            // showContentView is called on every outcome of the send.
                            mView.showContentView();
                        }
                    }

                    @Override
                    public void OnFail(ApiException msg) {
                        mView.dismissProgressDialog();
                        mView.onSmsFailed();
                        msgId = "";
                        mView.showContentView();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Sends msgId as it stands; if the last send failed or none was made, it is the empty string.
     */
    public void verify(String smsCode) {
        if (model == null) {
            model = new ShopRepository();
        }
        mView.showProgressDialog();
        Map<String, String> params = new HashMap();
        params.put("mobile", UserSession.getUser().mobile);
        params.put("openid", UserSession.getUser().openId);
        params.put("msgid", msgId);
        params.put("code", smsCode);
        RequestBody encrypt = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        // Posts the code check to ShopRepository.resetCode.
        model.resetCode(encrypt).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean o) {
                        mView.onVerifySuccess();
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void OnFail(ApiException msg) {
                        mView.dismissProgressDialog();
                        // Only a bare failure callback is made; the server's message is not passed
                        // to the view.
                        mView.onVerifyFailed();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
 }
