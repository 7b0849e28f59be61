/*
 * Drives an account screen through UserInfoView. loadUserStatus fetches the user record and caches
 * it in userStatus, which the three check methods read, so each of them returns false until that
 * fetch has parsed a user. Binding a WeChat account is a chain of three requests: getOpenId trades
 * an authorization code for an openid and access token, getWeChatInfo fetches the profile, and
 * bindWeChat posts that profile with the session user's mobile. The progress dialog opened by
 * getOpenId is dismissed by whichever step ends the chain, on success or failure. Every request is
 * bound to the view's DESTROY event, so its callbacks stop once the activity is destroyed.
 */
package com.fendaria.presenter4;

import android.text.TextUtils;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.UserModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.bean.User;
import com.fendaria.model.entity.ResponseWx;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.GsonUtils;
import com.fendaria.utils.StringUtils;
import com.fendaria.contract.UserInfoView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AccountPresenter implements BasePresenter {

    UserInfoView mView;

    UserModel model;
    /**
     * Last user parsed by loadUserStatus; it is null before the first successful response and
     * keeps its old value when a later response fails to parse.
     */
    User userStatus;

    public AccountPresenter(UserInfoView mView) {
        this.mView = mView;
        model = new UserModel();
    }

    /**
     * Needs a loaded user whose mobile is non-empty and passes StringUtils.isPhone; if any of
     * these is missing the result is false.
     */
    public boolean checkIsBindPhone() {
        if (userStatus == null)
            return false;
        if (TextUtils.isEmpty(userStatus.mobile))
            return false;
        if (!StringUtils.isPhone(userStatus.mobile))
            return false;
        return (true);
    }

    /**
     * An empty pay_password gives false; otherwise the result is true only when FixValues.fixStr2
     * of it equals "1", ignoring case.
     */
    public boolean checkIsSetPw() {
        if (userStatus == null)
            return false;
        return TextUtils.isEmpty(userStatus.pay_password) ? false : "1".equalsIgnoreCase(FixValues.fixStr2(userStatus.pay_password));
    }

    /**
     * Applies the checkIsSetPw rule to openid_wx: true only when the fixed value equals "1",
     * ignoring case.
     */
    public boolean checkIsBindWeChat() {
        if (userStatus == null)
            return false;
        return TextUtils.isEmpty(userStatus.openid_wx) ? false : "1".equalsIgnoreCase(FixValues.fixStr2(userStatus.openid_wx));
    }

    public void loadUserStatus() {
        if (model == null) {
            model = new UserModel();
        }
        // The session user's openId is run through NetUtils.encrypt and sent as a URL-encoded form
        // body.
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        model.verifyIdentity(requestBody)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleUserStatus((ResponseBean) o);
                    }

                    /***处理数据***/
                    public void handleUserStatus(ResponseBean responseBean) {
                        try {
                            // The untyped data field is serialized back to JSON and parsed as
                            // User; any exception here, including a null response, shows status 3
                            // and leaves the previous userStatus in place.
                            String json = GsonUtils.getInstance().toJson(responseBean.data);
                            User user = GsonUtils.getInstance().fromJson(json, User.class);
                            userStatus = user;
                            // showContentView runs before updateUser, so the view receives the user
                            // after its empty state is set.
                            mView.showContentView();
                            mView.updateUser(user);
                        } catch (Exception e) {
                            mView.showStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A request failure ends in the same status 3 as a parse failure.
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    public void getOpenId(String code) {
        if (model == null) {
            model = new UserModel();
        }
        // The dialog shown here stays up across the next two requests and is closed only where the
        // chain ends.
        mView.showProgressDialog();
        model.getWxAccessToken(code)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleOpenId((ResponseWx) o);
                    }

                    /***处理数据***/
                    public void handleOpenId(ResponseWx responseBean) {
                        // Without an openid the chain stops here; the toast text means that
                        // authorization binding failed.
                        if (responseBean != null && !TextUtils.isEmpty(responseBean.openid)) {
                            getWeChatInfo(responseBean.openid, responseBean.access_token);
                        } else {
                            mView.dismissProgressDialog();
                            mView.showToast("授权绑定失败");
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // At this step a request failure only dismisses the dialog; no toast is
                        // shown.
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Second step of the bind chain: fetches the WeChat profile using the openid and token from
     * the first step.
     */
    private void getWeChatInfo(String openId, String access_token) {
        if (model == null) {
            model = new UserModel();
        }
        model.getWxUserInfo(openId, access_token)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleWeChatInfoResult((ResponseWx) o);
                    }

                    /***处理数据***/
                    public void handleWeChatInfoResult(ResponseWx responseWx) {
                        // The openid from this profile response, not the openId argument, is what
                        // bindWeChat receives.
                        if (responseWx != null && !TextUtils.isEmpty(responseWx.openid)) {
                            bindWeChat(responseWx.openid, responseWx.sex, responseWx.province, responseWx.city, responseWx.nickname, responseWx.headimgurl);
                        } else {
                            mView.dismissProgressDialog();
                            mView.showToast("授权绑定失败");
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showToast("授权绑定失败");
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });

    }

    /**
     * Final step of the bind chain. The mobile comes from the session user, and the callback
     * captures nickname and img so it can update that user on success.
     */
    public void bindWeChat(String openId, String sex, String province, String city, String nickname, String img) {
        Map<String, String> map = new HashMap<>();
        map.put("openid", openId);
        map.put("mobile", UserSession.getUser().mobile);
        map.put("sex", sex);
        map.put("province", province);
        map.put("city", city);
        map.put("nickname", nickname);
        map.put("headimgurl", img);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        model.wechatLogin(requestBody)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleBindResult((ResponseBean) o);
                    }

                    /***处理数据***/
                    public void handleBindResult(ResponseBean responseBean) {
                        // The response body is not read, so a successful request counts as bound;
                        // the session user's nickname and avatar are then overwritten locally
                        // before showUser.
                        mView.dismissProgressDialog();
                        try {
                            User user = UserSession.getUser();
                            user.nickname = nickname;
                            user.avatar = img;
                            mView.showUser(user);
                        } catch (Exception e) {
                            // Reached if getting or updating the session user throws.
                            mView.showBindFailed();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showBindFailed();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }


}
