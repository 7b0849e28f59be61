/*
 * Drives a phone-binding screen through BindPhoneView2: it checks a mobile number locally,
 * requests an SMS code, submits the bind or register form, and can link a second mobile to a user
 * through bindRecommender. Each request builds a string map, turns it into an encrypted
 * form-urlencoded body with NetUtils.encrypt, and subscribes with an AbSubscriber bound to the
 * activity's DESTROY event, so callbacks stop once the activity is destroyed. Every call that
 * opens the progress dialog closes it on both its success path and its failure path. Results go
 * only to the view; nothing in this class writes to UserSession.
 */
package com.fendaria.presenter;

import android.text.TextUtils;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.CommonModel;
import com.fendaria.model.UserModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.bean.User;
import com.fendaria.model.entity.UserEntity;
import com.fendaria.utils.GsonUtils;
import com.fendaria.utils.StringUtils;
import com.fendaria.view.account.BindPhoneView2;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BindPhonePresenter implements BasePresenter {
    /**
     * The view receives every result and also supplies bindUntilEvent, which ties each request to
     * the activity lifecycle.
     */
    BindPhoneView2 mView;
    /**
     * Both models are created in the constructor; the null checks at the top of the request
     * methods only recreate them if a field was cleared.
     */
    UserModel model;
    CommonModel commonModel;

    public BindPhonePresenter(BindPhoneView2 view) {
        mView = view;
        this.model = new UserModel();
        this.commonModel = new CommonModel();
    }

    /**
     * Null or empty input returns false without calling StringUtils.isMobileNo.
     */
    public boolean checkPhone(String mobile) {
        if (TextUtils.isEmpty(mobile)) return false;
        return StringUtils.isMobileNo(mobile);
    }

    /**
     * Sends the SMS code request with type "2" and the caller's openId. Success calls
     * onSmsCodeSent and failure calls onSmsFailed plus a toast of the server message, each closing
     * the dialog.
     */
    public void getSmsCode(String mobile,String openId) {
        if (commonModel == null) {
            commonModel = new CommonModel();
        }

        mView.showProgressDialog();

        Map<String, String> params = new HashMap<>();
        params.put("openid", openId);
        params.put("mobile", mobile);
        params.put("type", "2");

        // NetUtils.encrypt turns the whole map into the body text; every request in this presenter
        // uses the same form-urlencoded UTF-8 content type.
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

                    // The response content is not read; a successful call alone counts as the code
                    // having been sent.
                    public void handleResponse(ResponseBean data) {
                        mView.onSmsCodeSent();
                        mView.dismissProgressDialog();
                    }
                });
    }

    //注册或绑定手机号
    public void bindPhone(String mobile, String verifyCode, String openId, String unionId, String avatar, String nickName, String type,String isReceiveCoupon,String sex) {
        if (model == null) {
            model = new UserModel();
        }

        mView.showProgressDialog();

        // Each argument maps to one server field name; only device_type is fixed, to android.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("openid", openId);
        params.put("unionid", unionId);
        params.put("verifycode", verifyCode);
        params.put("device_type", "android");
        params.put("avatar", avatar);
        params.put("nickname", nickName);
        params.put("type", type);
        params.put("sex", sex);
        params.put("is_receive_coupon",isReceiveCoupon);//是否领取首次优惠券

        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        KLog.d(NetUtils.encrypt(params));

        model.bindMobile(body)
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

                    // data arrives as an untyped object, so it is written back to JSON and parsed
                    // again as UserEntity. The token is then copied onto the member, so the User
                    // given to showUser carries it.
                    public void handleResponse(ResponseBean data) {
                        mView.dismissProgressDialog();
                        try {
                            String json = GsonUtils.getInstance().toJson(data.data);
                            UserEntity entity = GsonUtils.getInstance().fromJson(json, UserEntity.class);
                            User user = entity.member;
                            user.nToken = entity.token;

                            // The user is handed to the view only; unlike the logins in
                            // LoginPresenter it is not saved to UserSession here.
                            mView.showUser(user);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showToast(data.msg);
                            mView.showLoadError();
                        }
                    }
                });
    }



    /**
     * No loading indicator is attached and errors are ignored. The response is not used by this
     * presenter.
     */
    public void loadHealth(String openId) {
        if (model == null) {
            model = new UserModel();
        }

        // openid and a fixed code "1" are the only fields sent.
        Map<String, String> params = new HashMap<>();
        params.put("openid", openId);
        params.put("code", "1");

        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        model.getMedicalCheck(body)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object data) {

                    }

                    @Override
                    public void OnFail(ApiException e) {

                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Sends the user's own mobile with tMobile as tmobile. On success it sets agentid to "1" on
     * the passed User object itself and returns that same instance through showUser, so the
     * caller's reference sees the change.
     */
    public void bindRecommender(User user, String tMobile) {

        if (model == null) {
            model = new UserModel();
        }

        mView.showProgressDialog();

        Map<String, String> params = new HashMap<>();
        params.put("mobile", user.mobile);
        params.put("tmobile", tMobile);

        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        KLog.d(NetUtils.encrypt(params));
        model.bindAccount(body)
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
                        try {
                            user.agentid = "1";
                            mView.showUser(user);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showToast(data.msg);
                            mView.showLoadError();
                        }
                    }
                });
    }

}
