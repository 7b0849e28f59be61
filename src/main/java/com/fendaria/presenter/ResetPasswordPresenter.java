/*
 * Sends a new password for the session user through UserModel.changePassword, encrypted into a
 * form-urlencoded body and bound to the view until DESTROY. On success the view is told to log
 * out; on failure the server's message is shown as a toast. The progress dialog is dismissed on
 * both paths.
 */
package com.fendaria.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.view.account.ResetPasswordView;
import com.fendaria.model.UserModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.user.UserSession;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ResetPasswordPresenter implements BasePresenter {

    UserModel model;
    ResetPasswordView mView;

    public ResetPasswordPresenter(ResetPasswordView view) {
        this.mView = view;
        this.model = new UserModel();
    }

    public void updatePassword(String newPwd, String code) {
        mView.showProgressDialog();
        Map<String, String> params = new HashMap();
        params.put("openid", UserSession.getUser().openId);
        params.put("pwd", newPwd);
        // The value of the code parameter is sent under the "mobile" key, alongside the session
        // openId and the new password.
        params.put("mobile", code);
        RequestBody encrypt = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        model.changePassword(encrypt).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean o) {
                        // Logout is requested before the dialog is dismissed, on every successful
                        // response, without reading the body.
                        mView.logout();
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void OnFail(ApiException msg) {
                        mView.dismissProgressDialog();
                        mView.showToast(msg.getMsg());
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
 }
