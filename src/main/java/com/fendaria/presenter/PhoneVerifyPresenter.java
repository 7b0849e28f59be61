/*
 * Runs a two-step phone check. getSmsCode asks the server to send a code of type "4" to a given
 * mobile and keeps the returned message id in msgId. verify then sends that mobile, the session
 * openId, msgId and the typed code to ShopRepository.verifyText. msgId is the state the two steps
 * share: verify sends whatever it holds, which is empty until a send succeeds. Each call shows a
 * progress dialog and is bound to the view until DESTROY.
 */
package com.fendaria.presenter;

import android.text.TextUtils;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.shop.PageStateView;
import com.fendaria.model.CommonModel;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.fendaria.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PhoneVerifyPresenter implements BasePresenter {

    CommonModel commonModel;
    ShopRepository model;
    PageStateView mView;
    /**
     * Message id from the last successful send; it is empty at start and is cleared whenever a
     * send fails, in either failure path.
     */
    String msgId = "";

    public PhoneVerifyPresenter(PageStateView mView) {
        this.mView = mView;
        this.commonModel = new CommonModel();
        this.model = new ShopRepository();
    }

    public String getMsgId() {
        return msgId;
    }

    /**
     * Null or empty input returns false before the format check in StringUtils.isMobileNo.
     */
    public boolean checkPhone(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        return StringUtils.isMobileNo(mobile);
    }

    public void getSmsCode(String mobile) {
        // Recreated if null so the send can still go out after the field has been cleared.
        if (commonModel == null) {
            commonModel = new CommonModel();
        }
        mView.showProgressDialog();
        Map<String, String> params = new HashMap();
        params.put("openid", UserSession.getUser().openId);
        params.put("mobile", mobile);
        params.put("type", "4");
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
                            // Converts o.data back to JSON and parses it as a String. If data is a
                            // JSON object or array, fromJson throws, and the catch reports failure
                            // and clears msgId.
                            String data = GsonUtils.getInstance().toJson(o.data);
                            msgId = GsonUtils.getInstance().fromJson(data, String.class);
                            // Reached only after msgId has been parsed, so the view is told the
                            // code was sent only when an id is stored.
                            mView.onSmsCodeSent();
                        } catch (Exception e) {
                            mView.onSmsFailed();
                            msgId = "";
                        }
                    }

                    @Override
                    public void OnFail(ApiException msg) {
                        mView.dismissProgressDialog();
                        mView.onSmsFailed();
                        msgId = "";
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    public void verify(String mobile, String smsCode) {
        if (model == null) {
            model = new ShopRepository();
        }
        mView.showProgressDialog();
        Map<String, String> params = new HashMap();
        params.put("mobile", mobile);
        params.put("openid", UserSession.getUser().openId);
        // Carries the id from the last getSmsCode; if no send has succeeded, the empty string is
        // sent.
        params.put("msgid", msgId);
        params.put("code", smsCode);
        RequestBody encrypt = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        model.verifyText(encrypt).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean o) {
                        // Success is reported to the view through onVerifySuccess; failure goes
                        // through onVerifyFailed.
                        mView.onVerifySuccess();
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void OnFail(ApiException msg) {
                        mView.dismissProgressDialog();
                        // The failure callback takes no argument, so the server's error text is
                        // not shown.
                        mView.onVerifyFailed();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
 }
