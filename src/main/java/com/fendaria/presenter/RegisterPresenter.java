/*
 * Backs a registration screen. It checks a phone number, requests an SMS code of a type the caller
 * chooses, fetches the privacy policy for display as a web page, and submits the registration. The
 * SMS and register requests encrypt their map into a form-urlencoded body. getPrivate sends no
 * parameters. All three requests show a progress dialog and are bound to the view until DESTROY.
 * Failures reach the user as a toast of the server message or as a retry hint. No message id is
 * kept: registerUser sends the typed verification code directly.
 */
package com.fendaria.presenter;

import android.text.TextUtils;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.view.account.RegisterView;
import com.fendaria.model.CommonModel;
import com.fendaria.model.UserModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.AboutUsEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.fendaria.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterPresenter implements BasePresenter {

    /**
     * Handles sendCode and register; model is used only for the privacy policy.
     */
    CommonModel commonModel;
    UserModel model;
    RegisterView mView;

    public RegisterPresenter(RegisterView view) {
        this.mView = view;
        this.model = new UserModel();
        commonModel = new CommonModel();
    }

    /**
     * Null or empty input returns false before the format check in StringUtils.isMobileNo.
     */
    public boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        return StringUtils.isMobileNo(phone);
    }

    /**
     * type is passed through unchanged, so one method serves any code purpose the caller names.
     */
    public void getNewSmsCode(String phone, String type) {
        mView.showProgressDialog();
        Map<String, String> params = new HashMap();
        params.put("openid", UserSession.getUser().openId);
        params.put("mobile", phone);
        params.put("type", type);
        RequestBody encrypt = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        commonModel.sendCode(encrypt).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean o) {
                        mView.onSmsCodeSent();
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void OnFail(ApiException msg) {
                        mView.dismissProgressDialog();
                        mView.onSmsFailed();
                        // The view gets both the failure callback and the server's message as a
                        // toast.
                        mView.showToast(msg.getMsg());
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Requests the privacy policy with no request body; the title and content from the response
     * are handed to showWebPage.
     */
    public void getPrivate() {
        mView.showProgressDialog();
        model.getPrivacyPolicy().compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object response) {
                        handleResponse((ResponseBean) response);
                    }

                    public void handleResponse(ResponseBean response) {
                        mView.dismissProgressDialog();
                        try {
                            // Round-trips response.data through Gson into AboutUsEntity. If data
                            // is JSON null, fromJson returns null and reading entity.title throws;
                            // that case and any parse error land in the catch and show the retry
                            // hint.
                            String data = GsonUtils.getInstance().toJson(response.data);
                            AboutUsEntity entity = GsonUtils.getInstance().fromJson(data, AboutUsEntity.class);
                            mView.showWebPage(entity.title, entity.content);
                        } catch (Exception e) {
                            mView.showRetryHint();
                        }
                    }

                    @Override
                    public void OnFail(ApiException msg) {
                        mView.dismissProgressDialog();
                        // A network or server failure gives the same retry hint as a response that
                        // cannot be parsed.
                        mView.showRetryHint();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Sends openid, mobile, verifycode, pwd and tmobile as given; none of them is validated here,
     * so callers must run checkPhone and any password checks first.
     */
    public void registerUser(String phone, String password, String tMobile, String verifyCode) {
        mView.showProgressDialog();
        Map<String, String> params = new HashMap();
        params.put("openid", UserSession.getUser().openId);
        params.put("mobile", phone);
        params.put("verifycode", verifyCode);
        params.put("pwd", password);
        params.put("tmobile", tMobile);
        RequestBody encrypt = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        commonModel.register(encrypt).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean o) {
                        // Success goes to onRegisterSuccess before the dialog is dismissed.
                        mView.onRegisterSuccess();
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void OnFail(ApiException msg) {
                        mView.dismissProgressDialog();
                        // Failure has no dedicated view callback; the only feedback is the
                        // server's message as a toast.
                        mView.showToast(msg.getMsg());
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
 }
