/*
 * Runs the phone-change flow against BindPhoneView, reading the openid of the session user from
 * UserSession for every request. getSmsCode sends type "3" and keeps the id returned in the
 * response in msgId; verify sends that msgId with the entered code through resetCode, and once the
 * server accepts it, alterPhone submits the number and on success writes it into the saved session
 * user before calling onBindPhoneSuccess. getNewSmsCode and verifyNew form a separate pair that
 * take a caller-chosen type, skip msgId and report onVerifySuccess without touching the session.
 * verify relies on getSmsCode having succeeded first; otherwise msgId still holds its initial
 * empty string.
 */
package com.fendaria.presenter;

import android.text.TextUtils;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.CommonModel;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.bean.User;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.fendaria.utils.StringUtils;
import com.fendaria.view.account.BindPhoneView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PhoneChangePresenter implements BasePresenter {

    /**
     * model is a ShopRepository here, the source of both resetCode and verifyPersonalInfo.
     */
    BindPhoneView mView;
    ShopRepository model;
    CommonModel commonModel;

    /**
     * Written only by getSmsCode's success handler and read only by verify; getNewSmsCode leaves
     * it unchanged.
     */
    String msgId = "";

    public PhoneChangePresenter(BindPhoneView view) {
        mView = view;
        this.model = new ShopRepository();
        this.commonModel = new CommonModel();
    }

    /**
     * Null or empty input returns false without calling StringUtils.isMobileNo.
     */
    public boolean checkPhone(String mobile) {
        if (TextUtils.isEmpty(mobile)) return false;
        return StringUtils.isMobileNo(mobile);
    }

    public void getSmsCode(String mobile) {
        if (commonModel == null) {
            commonModel = new CommonModel();
        }

        mView.showProgressDialog();

        Map<String, String> params = new HashMap<>();
        // The openid comes from UserSession.getUser(), so a user must already be saved in the
        // session before any request here.
        params.put("openid", UserSession.getUser().openId);
        params.put("mobile", mobile);
        params.put("type", "3");

        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        commonModel.sendCode(body)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object data) {
                        handleResponse((ResponseBean) data);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.onSmsFailed();
                        mView.showToast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    public void handleResponse(ResponseBean data) {
                        // The response data is written back to JSON and read as a plain String,
                        // giving the msgid that verify sends later. It is stored before
                        // onSmsCodeSent runs, so a verify started from that callback already sees
                        // it.
                        msgId = GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(data.data), String.class);
                        mView.onSmsCodeSent();
                        mView.dismissProgressDialog();
                    }
                });
    }


    //为号码修改获取验证码，改变了type
    public void getNewSmsCode(String mobile, String type) {
        if (commonModel == null) {
            commonModel = new CommonModel();
        }

        mView.showProgressDialog();

        // type comes from the caller instead of the fixed "3", and the response is not kept, so
        // msgId is not refreshed by this request.
        Map<String, String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        params.put("mobile", mobile);
        params.put("type", type);

        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        commonModel.sendCode(body)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object data) {
                        handleResponse((ResponseBean) data);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.onSmsFailed();
                        mView.showToast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    public void handleResponse(ResponseBean data) {
                        mView.onSmsCodeSent();
                        mView.dismissProgressDialog();
                    }
                });
    }

    /**
     * Checks the code together with the stored msgId. On success the dialog stays open, because
     * alterPhone continues the flow and closes it at the end.
     */
    public void verify(final String phone, String code) {
        if (model == null) {
            model = new ShopRepository();
        }

        mView.showProgressDialog();

        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("openid", UserSession.getUser().openId);
        params.put("msgid", msgId);
        params.put("code", code);

        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        model.resetCode(body)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object data) {
                        handleResponse((ResponseBean) data);
                    }

                    // A failed check calls showLoadError with no server message, while a failure
                    // in alterPhone also shows the message as a toast.
                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showLoadError();
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    public void handleResponse(ResponseBean data) {
                        alterPhone(phone);
                    }
                });
    }

    /**
     * Same resetCode call but with no msgid; success ends here with onVerifySuccess, and nothing
     * is saved to the session.
     */
    public void verifyNew(final String phone, String code) {

        mView.showProgressDialog();

        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("openid", UserSession.getUser().openId);
        params.put("code", code);

        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        model.resetCode(body)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object data) {
                        handleResponse((ResponseBean) data);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showLoadError();
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    public void handleResponse(ResponseBean data) {
                        mView.dismissProgressDialog();
                        mView.onVerifySuccess();
                    }
                });
    }

    /**
     * Second step after verify: sends the number and openid to verifyPersonalInfo, and only if
     * that succeeds is the session changed.
     */
    private void alterPhone(final String phone) {
        if (model == null) {
            model = new ShopRepository();
        }

        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("openid", UserSession.getUser().openId);

        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        model.verifyPersonalInfo(body)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object data) {
                        handleResponse((ResponseBean) data);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showLoadError();
                        mView.showToast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    public void handleResponse(ResponseBean data) {
                        mView.dismissProgressDialog();

                        // The session user is read, edited and saved again, so later reads of
                        // UserSession return the new mobile; onBindPhoneSuccess runs only after
                        // the save.
                        User user = UserSession.getUser();
                        user.mobile = phone;
                        UserSession.saveUser(user);

                        mView.onBindPhoneSuccess(phone);
                    }
                });
    }
}
