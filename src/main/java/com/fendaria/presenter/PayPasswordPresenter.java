/*
 * Validates a six-character password pair and sends three account requests: setting a pay
 * password, setting a share pay password, and submitting a points trade. Each request puts its
 * fields in a string map, passes it through NetUtils.encrypt into a form-urlencoded body, calls a
 * ShopRepository method, and binds the stream to the view until the activity's DESTROY event, so
 * callbacks stop once the screen is gone. Each request shows a progress dialog first and dismisses
 * it on both success and failure. On success the response body is never read, so any OnSuccess
 * counts as done.
 */
package com.fendaria.presenter;

import android.text.TextUtils;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.view.account.ConfirmPwView;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.user.UserSession;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PayPasswordPresenter implements BasePresenter {

    /**
     * Recreated on demand by setPassWord and setNewPassWord if null; submitPointTrading uses it
     * directly and relies on the constructor having set it.
     */
    ShopRepository model;
    ConfirmPwView mView;

    public PayPasswordPresenter(ConfirmPwView view) {
        this.mView = view;
        this.model = new ShopRepository();
    }

    /**
     * True only when both strings are non-empty, exactly 6 characters long and equal ignoring
     * case. For example, "123456" with "123456" passes, "12345" fails the length test, and
     * "abcdef" with "ABCDEF" passes because of equalsIgnoreCase. Null input is caught by
     * TextUtils.isEmpty before length() is reached.
     */
    public Boolean checkPw(String newPwd, String confirmPwd) {
        return !(TextUtils.isEmpty(confirmPwd) || confirmPwd.length() != 6 || TextUtils.isEmpty(newPwd) || newPwd.length() != 6 || !newPwd.equalsIgnoreCase(confirmPwd));
    }

    /**
     * The same payPwd is sent under both "paypass" and "setpass", together with the session user's
     * openId. Success and failure go to separate view callbacks, and neither receives the server's
     * message.
     */
    public void setPassWord(String payPwd) {
        if (model == null) {
            model = new ShopRepository();
        }
        mView.showProgressDialog();
        Map<String, String> params = new HashMap();
        params.put("paypass", payPwd);
        params.put("openid", UserSession.getUser().openId);
        params.put("setpass", payPwd);
        // The encrypted string becomes the whole request body, sent with the form-urlencoded
        // content type rather than as separate form fields.
        RequestBody encrypt = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        model.setPayPassword(encrypt).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean o) {
                        // The view is told first, then the dialog is closed; both steps run on
                        // every success.
                        mView.onPayPasswordSet();
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void OnFail(ApiException msg) {
                        mView.onPayPasswordSetFailed();
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Follows the flow of setPassWord but sends the value under "pwd" to setSharePayPassword. It
     * reports through the same onPayPasswordSet and onPayPasswordSetFailed callbacks, so the view
     * cannot tell which of the two requests finished.
     */
    public void setNewPassWord(String newPwd) {
        if (model == null) {
            model = new ShopRepository();
        }
        mView.showProgressDialog();
        Map<String, String> params = new HashMap();
        params.put("openid", UserSession.getUser().openId);
        params.put("pwd", newPwd);
        RequestBody encrypt = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        model.setSharePayPassword(encrypt).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean o) {
                        mView.onPayPasswordSet();
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void OnFail(ApiException msg) {
                        mView.onPayPasswordSetFailed();
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Identifies the user by the session mobile rather than openId. pwd, tMobile, jiFen and
     * solidBuckle are sent exactly as given, with no validation here.
     */
    public void submitPointTrading(String tMobile, String jiFen, String pwd, String solidBuckle) {
        mView.showProgressDialog();
        Map<String, String> params = new HashMap();
        params.put("mobile", UserSession.getUser().mobile);
        params.put("pwd", pwd);
        params.put("tmobile", tMobile);
        params.put("jifen", jiFen);
        params.put("solidBuckle", solidBuckle);
        RequestBody encrypt = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        model.exchangeShareScore(encrypt).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean o) {
                        mView.dismissProgressDialog();
                        mView.onRequestDone();
                    }

                    @Override
                    public void OnFail(ApiException msg) {
                        mView.dismissProgressDialog();
                        // Unlike the password requests, a failed trade passes the server's message
                        // text on to the view.
                        mView.onTradeFailed(msg.getMsg());
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
 }
